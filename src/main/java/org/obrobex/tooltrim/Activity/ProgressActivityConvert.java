/*
 * Runs one trim-and-convert job with FFmpeg and shows its progress. onCreate reads the job from
 * intent extras. A background task then copies the source to tempDir/input.<extension> when
 * FileUtils.hasSpace reports true, and onPostExecute points filePath at that copy before building
 * and executing the command. FFmpeg callbacks update the bar from the time= field of each output
 * line, delete the temporary copy on success and open MyVideoAcitivity after an ad. Cancel, and
 * the back key through it, kills FFmpeg and deletes the output and temporary files.
 */
package org.obrobex.tooltrim.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.varako.convert.R;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;
import java.util.regex.Pattern;

import app.core.callback.AdCallback;
import org.obrobex.tooltrim.ffmpeg.CommandBuilder;
import org.obrobex.tooltrim.ffmpeg.FFmpegLoader;
import org.obrobex.tooltrim.ffmpeg.FileUtils;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;

public class ProgressActivityConvert extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Clip length in seconds from the timeConvert extra; it is formatted for the command and also
     * used as the progress denominator.
     */
    int convertTime;
    String filePath, outputName, extension, startTime, resolution;
    ProgressBar progressBar;
    TextView percentText;
    FFmpeg ffmpeg;
    FFmpegLoader ffmpegLoader;
    CommandBuilder commandBuilder;
    LinearLayout cancelButton, hideButton;
    /**
     * Set true only in onSuccess; onResume checks it, so coming back to this screen after a
     * finished job still shows the ad and moves on.
     */
    boolean converted = false;

    /**
     * Back behaves exactly like the cancel button, including deleting files.
     */
    @Override
    public void onBackPressed() {
        onClick(cancelButton);
    }

    public class ConvertTask extends AsyncTask<String, String, String> {
        // Copies the source to a temporary input file when needed, then starts the conversion
        protected String doInBackground(String... strings) {
            if (FileUtils.hasSpace(filePath)) {
                try {
                    copyInputFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Cancel or back during the copy finished this screen: nothing is started and the
            // copy is removed.
            if (isFinishing()) {
                new File(StoragePaths.tempDir + File.separator + "input." + extension).delete();
                return;
            }
            // hasSpace is checked again because doInBackground only copies the file; the path
            // switch to the copy happens here, on the main thread, before the command is built.
            if (FileUtils.hasSpace(filePath)) {
                filePath = StoragePaths.tempDir + File.separator + "input." + extension;
                startConversion();
            } else {
                startConversion();
            }
        }
    }

    private void startConversion() {
        // The output name is the upper-cased extension plus a timestamp, e.g. extension mp4 gives
        // MP4_<timestamp>; the output keeps the input's extension.
        outputName = extension.toUpperCase() + "_" + FileUtils.currentTimestamp();
        ffmpegLoader.loadLibrary(ffmpeg);
        runFFmpeg(commandBuilder.trimCommand(startTime, filePath, FileUtils.formatTime(convertTime), resolution, outputName, extension));
    }

    private void copyInputFile() throws IOException {
        File input = new File(filePath);
        File output = new File(StoragePaths.tempDir + File.separator + "input." + extension);
        FileUtils.copyFile(input, output);
    }

    private void runFFmpeg(String[] cmd) {
        try {
            // Cleared so onResume does not navigate away while this command is still running.
            converted = false;
            ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProgressActivityConvert.this);
                    builder.setIcon(R.drawable.close_red);
                    builder.setTitle("Erro");
                    builder.setMessage("An error occurred please restart the App");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Relaunches the app's own launcher activity; CLEAR_TOP removes
                            // activities above it if it is already in the task.
                            Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(launchIntent);
                        }
                    });
                    builder.show();
                }

                @Override
                public void onProgress(String progress) {
                    // One second is added to the clip length. For example, convertTime 59 gives
                    // 60, so time=00:00:30.00 yields 30 / 60 * 100 = 50%.
                    int totalSeconds = convertTime + 1;
                    // The lookbehind matches the digits, colons and dots right after time=; a
                    // horizon of 0 lets the scanner search the whole line.
                    Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
                    Scanner sc = new Scanner(progress);
                    String fromTime = sc.findWithinHorizon(pattern, 0);
                    if (fromTime != null) {
                        String[] timeParts = fromTime.split(":");
                        // Lines without three non-empty h:m:s parts are skipped, and parse errors
                        // below are swallowed, so such a line leaves the bar unchanged.
                        if (totalSeconds > 0 && timeParts.length >= 3 && !timeParts[0].isEmpty() && !timeParts[1].isEmpty() && !timeParts[2].isEmpty()) {
                            try {
                                float fromSeconds = (Integer.parseInt(timeParts[0]) * 3600) + (Integer.parseInt(timeParts[1]) * 60) + Float.parseFloat(timeParts[2]);
                                float localPercent = (fromSeconds / totalSeconds) * 100;
                                progressBar.setProgress((int) localPercent);
                                percentText.setText((int) localPercent + "%");
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(String s) {
                    // The temporary copy exists only when the source was copied; the converted
                    // output is kept.
                    File tempInput = new File(StoragePaths.tempDir + File.separator + "input." + extension);
                    if (tempInput.exists()) {
                        tempInput.delete();
                    }
                    // Navigation waits for the ad to be dismissed, whether or not it was actually
                    // shown.
                    app.showAd(new AdCallback() {
                        @Override
                        public void onDismissed(boolean shown) {
                            Intent myVideo = new Intent(ProgressActivityConvert.this, MyVideoAcitivity.class);
                            startActivity(myVideo);
                            finish();
                        }
                    });
                    converted = true;
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // A command is already running
        }
    }


    private void bindViews() {
        progressBar = findViewById(R.id.progressBar);
        percentText = findViewById(R.id.percent);
        cancelButton = findViewById(R.id.cancel);
        hideButton = findViewById(R.id.hide);
        // Derived from filePath, so readIntentExtras must run before this.
        extension = FileUtils.getExtension(filePath);
    }

    /**
     * Keys are timeConvert, sTime, filename and proportion; the start time and resolution are
     * passed unchanged into the FFmpeg command.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        convertTime = extras.getInt("timeConvert");
        startTime = extras.getString("sTime");
        filePath = extras.getString("filename");
        resolution = extras.getString("proportion");
    }


    private void setClickListeners() {
        cancelButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
    }

    private void initComponents() {
        ffmpeg = FFmpeg.getInstance(this);
        ffmpegLoader = new FFmpegLoader();
        commandBuilder = new CommandBuilder();
        ffmpeg = FFmpeg.getInstance(getApplicationContext());
        // Starts the copy-then-convert task from the main thread, as AsyncTask requires.
        runOnUiThread(new Runnable() {
            public void run() {
                new ConvertTask().execute();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras come first because bindViews derives extension from filePath, and setContentView
        // must precede setToolbarTitle and bindViews, which look views up.
        readIntentExtras();
        setContentView(R.layout.activity_progress_bar);
        setToolbarTitle(getString(R.string.title_processing));
        bindViews();
        initComponents();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (converted) {
            app.showAd(new AdCallback() {
                @Override
                public void onDismissed(boolean shown) {
                    Intent myVideo = new Intent(ProgressActivityConvert.this, MyVideoAcitivity.class);
                    startActivity(myVideo);
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Stops FFmpeg, then deletes the partial output named by outputName and any
                // temporary input copy before closing.
                ffmpeg.killRunningProcesses();
                File outputFile = new File(StoragePaths.outputDirectory + File.separator + outputName + "." + extension);
                outputFile.delete();
                File tempInput = new File(StoragePaths.tempDir + File.separator + "input." + extension);
                if (tempInput.exists()) {
                    tempInput.delete();
                }
                finish();
                break;
            case R.id.hide:
                // Sends the user to the home screen without finishing this activity, so FFmpeg
                // keeps running and onResume handles a result that finished meanwhile.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), R.string.hide, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
