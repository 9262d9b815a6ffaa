/*
 * Lets the user pick an output format for a video passed in the intent, previews that video, and
 * converts it with the FFmpeg binary. onCreate reads the path and a format code, wires the views,
 * records the file size and duration, and prepares the FFmpeg instance and a timestamp output
 * name, with mp3 as the default format. Pressing convert runs ConvertTask, which may copy the
 * input to the temp directory and then builds a command for selectedFormat through CommandBuilder
 * and passes its space-split tokens to executeCommand. The FFmpeg callbacks drive a progress
 * dialog and delete the temp copy. On success they show an ad before opening the saved-videos
 * screen, and the finished flag lets onResume repeat that step.
 */
package org.obrobex.tooltrim.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;
import java.util.regex.Pattern;

import app.core.callback.AdCallback;
import org.obrobex.tooltrim.ffmpeg.CommandBuilder;
import org.obrobex.tooltrim.ffmpeg.FFmpegLoader;
import org.obrobex.tooltrim.ffmpeg.FileUtils;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;

public class ConvertActivity extends BaseTitleActivity implements View.OnClickListener
{


    MediaController mediaController;
    VideoView videoView;
    LinearLayout mLinearVideo;
    /**
     * Starts as the path from the intent. onPostExecute may switch it to the temp copy before the
     * command is built, so every later read sees the copy.
     */
    String videoPath;
    CommandBuilder converter;
    /**
     * Timestamp set in onCreate and shared by the command builder, the divx rename and the cancel
     * cleanup, so all three refer to the same output name.
     */
    String outputName;
    FFmpeg ffmpeg;
    FFmpegLoader ffmpegLoader;
    /**
     * Whole command as one string. onPostExecute splits it on single spaces into the argument
     * array, so no single argument may contain a space.
     */
    String ffmpegCommand;
    LinearLayout progressLayout;
    /**
     * Read from the intent extra "format". Only the value 1 makes checkFileSize offer the cutting
     * screen.
     */
    int formatCode;
    LinearLayout convertButton;
    /**
     * Byte length of the intent file, set in checkFileSize. File.length gives 0 when the file does
     * not exist. It is compared with 50 MiB when convert is pressed.
     */
    long fileSize;
    RelativeLayout mp3Button;
    RelativeLayout wmvButton;
    RelativeLayout movButton;
    RelativeLayout vobButton;
    RelativeLayout aviButton;
    RelativeLayout rmButton;
    RelativeLayout asfButton;
    RelativeLayout divxButton;
    /**
     * Lowercase format key that picks the builder method in buildCommand, the divx rename and the
     * file name removed on cancel.
     */
    String selectedFormat;
    /**
     * Extension of the original file name. It names the temp copy tempDir/input.<ext>, which is
     * created, read and deleted in several places.
     */
    String inputExtension;
    /**
     * Whole seconds of input duration, used as the denominator for progress percentages.
     */
    int durationSeconds;
    ProgressDialog progressDialog;
    /**
     * Cleared when a command starts and set after onSuccess queues the ad. onResume reads it to
     * repeat the ad and navigation if the screen comes back after a success.
     */
    boolean finished = false;


    /**
     * Stores the input size. When the caller passed format code 1 and the file is at least 50 MiB
     * (50*1024*1024 = 52,428,800 bytes), it offers to open the cutting screen first. It has to run
     * after setupVideoPlayer because the dialog pauses videoView.
     */
    private void checkFileSize()
    {
        File file = new File(videoPath);
        fileSize = file.length();
        try
        {
            if (formatCode == 1)
            {
                if (fileSize >= 50 * 1024 * 1024)
                {
                    showConfirmDialog(com.varako.convert.R.string.dialog);
                }
            }
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Copies the original to tempDir/input.<ext>, the fixed name that onPostExecute points
     * videoPath at and that the success, cancel and back-out paths delete. inputExtension must
     * already be set, as onCreate does.
     */
    private void copyInputFile() throws IOException
    {
        File inputFile = new File(videoPath);
        File extractedInputFile = new File(StoragePaths.tempDir + File.separator + "input." + inputExtension);
        FileUtils.copyFile(inputFile, extractedInputFile);
    }

    /**
     * Clears the mark on all eight format buttons. onClick calls it before marking the new choice,
     * so only one mark stays visible.
     */
    private void resetSelection()
    {
        hideSelection(mp3Button);
        hideSelection(wmvButton);
        hideSelection(movButton);
        hideSelection(vobButton);
        hideSelection(aviButton);
        hideSelection(rmButton);
        hideSelection(asfButton);
        hideSelection(divxButton);
    }


    /**
     * Runs the token array on the shared FFmpeg instance, and the handler callbacks do all the
     * follow-up work. If a command is already running, the exception is caught and the method
     * returns without starting anything.
     */
    private void executeCommand(String[] command)
    {
        try
        {
            // Cleared first so that onResume cannot replay the success step of an earlier run
            // while this one is in progress.
            this.finished = false;
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler()
            {
                @Override
                public void onSuccess(String s)
                {
                    progressDialog.dismiss();

                    // divx output is written with an .avi extension under divxOutputPrefix, and
                    // this rename gives it the .divx name. renameFile returns false without any
                    // message if the file or its folder is missing.
                    if (selectedFormat.equals("divx") || selectedFormat.equals("DIVX"))
                    {
                        File from = new File(StoragePaths.divxOutputPrefix + outputName + ".avi");
                        File to = new File(StoragePaths.divxOutputPrefix + outputName + ".divx");
                        renameFile(from, to);
                    }

                    // The temp copy is only needed while FFmpeg reads it. The exists check covers
                    // runs where no copy was made.
                    File extractedInputFile = new File(StoragePaths.tempDir + File.separator + "input." + inputExtension);
                    if (extractedInputFile.exists())
                    {
                        extractedInputFile.delete();
                    }

                    enableButtons();

                    // Navigation waits for the ad to be dismissed. onDismissed opens the
                    // saved-videos screen and finishes this one whether or not an ad was shown.
                    ConvertActivity.this.app.showAd(new AdCallback()
                    {
                        @Override
                        public void onDismissed(boolean shown)
                        {
                            Intent intent = new Intent(ConvertActivity.this, MyVideoAcitivity.class);
                            startActivity(intent);
                            ConvertActivity.this.finish();
                        }
                    });

                    finished = true;
                }

                @Override
                public void onProgress(String s)
                {
                    int currentDuration = durationSeconds;
                    // The lookbehind matches the run of digits, colons and dots right after
                    // "time=", leaving the prefix itself out of the match.
                    Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]*");
                    // A horizon of 0 lets the scanner search the whole progress line. A null
                    // result means the line has no time field.
                    String timeStamp = new Scanner(s).findWithinHorizon(pattern, 0);
                    if (timeStamp != null)
                    {
                        String[] timeArr = timeStamp.split(":");
                        // durationSeconds is 0 for clips shorter than one second because of
                        // integer division. Skipping that case keeps a float division by zero out
                        // of the progress value. A time that is not a plain hours:minutes:seconds
                        // value, such as "N/A" or a negative one, gives an empty match and is
                        // skipped too.
                        if (currentDuration != 0 && timeArr.length == 3)
                        {
                            // Example: "time=00:01:30.50" with durationSeconds 180 gives 0*3600 +
                            // 1*60 + 30.5 = 90.5 seconds, and progress (int)(90.5 / 180 * 100) =
                            // 50.
                            float progressTime = (Integer.parseInt(timeArr[0]) * 3600 + Integer.parseInt(timeArr[1]) * 60 + Float.parseFloat(timeArr[2]));
                            int progress = (int) ((progressTime / currentDuration) * 100);
                            progressDialog.setProgress(progress);
                        }
                    }
                }

                @Override
                public void onFailure(String message)
                {
                    // For mp3 the FFmpeg message is replaced by a fixed audio error text. Other
                    // formats show the message as given, on a bulleted line under the failure
                    // text.
                    progressDialog.dismiss();

                    String output = message;
                    if (selectedFormat.equals("mp3"))

                    {
                        output = getString(com.varako.convert.R.string.error_audio_message);
                    }

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ConvertActivity.this);
                    alertDialogBuilder.setIcon(com.varako.convert.R.drawable.close_red);
                    alertDialogBuilder.setTitle(com.varako.convert.R.string.txt_error);
                    alertDialogBuilder.setMessage(getString(com.varako.convert.R.string.msg_convert_failed) + "\n * "+output);
                    // Yes opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes the
                    // activities stacked above an existing MainActivity instance in the task.
                    alertDialogBuilder.setPositiveButton(com.varako.convert.R.string.btn_yes,

                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1)
                                {
                                    Intent intent = new Intent(ConvertActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });

                    alertDialogBuilder.show();
                }

                @Override
                public void onStart()
                {
                    // Swaps the inline progress layout for a modal dialog with a 0 to 100 bar that
                    // onProgress fills. The new dialog replaces the one made in initFFmpeg, and
                    // the success and failure callbacks dismiss this one.
                    progressLayout.setVisibility(View.INVISIBLE);
                    progressDialog = new ProgressDialog(ConvertActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setTitle(getString(com.varako.convert.R.string.converting));
                    progressDialog.setMessage(getString(com.varako.convert.R.string.convert_message));
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(com.varako.convert.R.string.btn_cancel), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // FFmpeg is stopped first. Then the partial output and the temp copy
                            // are removed and the screen closes.
                            ffmpeg.killRunningProcesses();
                            // Removes the partial output, named
                            // outputDir/<FORMAT>_<outputName>.<format>, for example
                            // MP3_<timestamp>.mp3; divx is written as .avi until it succeeds.
                            String writtenExtension = selectedFormat.equals("divx") ? "avi" : selectedFormat;
                            File destinationFile = new File(StoragePaths.outputDirectory + File.separator + selectedFormat.toUpperCase() + "_" + outputName + "." + writtenExtension);
                            destinationFile.delete();
                            File extractedInputFile = new File(StoragePaths.tempDir + File.separator + "input." + inputExtension);
                            if (extractedInputFile.exists())
                            {
                                extractedInputFile.delete();
                            }
                            dialog.dismiss();
                            finish();
                        }
                    });
                    progressDialog.show();
                    // Because the dialog is not cancelable, the back key and outside taps do
                    // nothing, and the Cancel button is the way out.
                    progressDialog.setCancelable(false);
                }

                @Override
                public void onFinish()
                {
                }
            });
        }
        catch (FFmpegCommandAlreadyRunningException e)
        {
        }
    }

    /**
     * Needs an extras bundle. getExtras returns null when the intent carries none, and then
     * getString throws. A missing "format" reads as 0, which skips the large-file prompt.
     */
    private void readIntentExtras()
    {
        Bundle extras = getIntent().getExtras();
        videoPath = extras.getString("videofilename");
        formatCode = extras.getInt("format");
    }

    /**
     * Routes the convert button and the eight format buttons to this activity's onClick.
     */
    private void setClickListeners()
    {
        convertButton.setOnClickListener(this);
        mp3Button.setOnClickListener(this);
        wmvButton.setOnClickListener(this);
        divxButton.setOnClickListener(this);
        movButton.setOnClickListener(this);
        asfButton.setOnClickListener(this);
        vobButton.setOnClickListener(this);
        rmButton.setOnClickListener(this);
        aviButton.setOnClickListener(this);
    }

    /**
     * Fits the video inside mLinearVideo and keeps its aspect ratio. Example: a 1920x1080 video
     * (ratio 1.78) in a 1080x1200 container (ratio 0.9) is the wider one, so it gets width 1080
     * and height 1080 / 1.78 = 607. A video narrower than its container fills the height instead.
     */
    private void resizeVideo(@NonNull MediaPlayer mediaPlayer)
    {
        float videoRatio = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        int containerWidth = mLinearVideo.getWidth();
        int containerHeight = mLinearVideo.getHeight();
        float containerRatio = (float) containerWidth / containerHeight;
        ViewGroup.LayoutParams videoViewParam = videoView.getLayoutParams();
        if (videoRatio > containerRatio)
        {
            videoViewParam.width = containerWidth;
            videoViewParam.height = (int) (containerWidth / videoRatio);
        }
        else
        {
            videoViewParam.width = (int) (videoRatio * containerHeight);
            videoViewParam.height = containerHeight;
        }
        videoView.setLayoutParams(videoViewParam);
    }

    /**
     * Returns true only when the parent folder exists, the file exists and File.renameTo succeeds.
     * The && checks short-circuit, so the rename is not tried if either check fails.
     */
    private boolean renameFile(File from, File to)
    {
        return from.getParentFile().exists() && from.exists() && from.renameTo(to);
    }

    /**
     * Relies on each format button's second child being its selection mark.
     */
    private void showSelection(RelativeLayout button)
    {
        View imageViewSelection = button.getChildAt(1);
        imageViewSelection.setVisibility(View.VISIBLE);
    }


    /**
     * Called from onPreExecute so that no second conversion or format change can start during the
     * copy and the FFmpeg run. enableButtons restores them on success.
     */
    private void disableButtons()
    {
        convertButton.setClickable(false);
        wmvButton.setClickable(false);
        mp3Button.setClickable(false);
        movButton.setClickable(false);
        vobButton.setClickable(false);
        rmButton.setClickable(false);
        asfButton.setClickable(false);
        divxButton.setClickable(false);
    }


    private void enableButtons()
    {
        convertButton.setClickable(true);
        wmvButton.setClickable(true);
        mp3Button.setClickable(true);
        movButton.setClickable(true);
        vobButton.setClickable(true);
        rmButton.setClickable(true);
        asfButton.setClickable(true);
        divxButton.setClickable(true);
    }


    private void hideSelection(RelativeLayout button)
    {
        // GONE rather than INVISIBLE, so a hidden mark takes no layout space.
        View imageViewSelection = button.getChildAt(1);
        imageViewSelection.setVisibility(View.GONE);
    }

    /**
     * Keeps progressLayout hidden until ConvertTask shows it and draws its background at alpha 50
     * out of 255. The progress dialog made here is replaced in onStart before it is ever shown.
     */
    private void initFFmpeg()
    {

        progressLayout.setVisibility(View.INVISIBLE);
        progressLayout.getBackground().setAlpha(50);

        ffmpeg = FFmpeg.getInstance(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
    }

    /**
     * Starts preview playback of the intent path at once. The prepared listener set in findViews
     * resizes the view once the video's dimensions are known, so findViews must run first.
     */
    private void setupVideoPlayer()
    {
        mediaController = new MediaController(ConvertActivity.this);
        videoView.setVideoPath(videoPath);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
    }


    /**
     * Pauses the preview. Yes opens CutVideoActivity with the same path under the same extra key
     * and leaves this screen underneath, and No only closes the dialog.
     */
    private void showConfirmDialog(int id)
    {
        videoView.pause();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(com.varako.convert.R.drawable.notification);
        alertDialogBuilder.setTitle(com.varako.convert.R.string.title_popup);
        alertDialogBuilder.setMessage(id);
        alertDialogBuilder.setPositiveButton(com.varako.convert.R.string.btn_yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                Intent intent = new Intent(getApplicationContext(), CutVideoActivity.class);
                intent.putExtra("videofilename", videoPath);
                startActivity(intent);
            }
        });

        alertDialogBuilder.setNegativeButton(com.varako.convert.R.string.btn_no, null);

        alertDialogBuilder.show();
    }

    /**
     * Shown when convert is pressed for a file of 50 MiB or more, and only Yes starts ConvertTask.
     * AsyncTask.execute must be called on the main thread, and runOnUiThread runs the task at once
     * here because click callbacks already run there.
     */
    private void showWarningDialog(int id)
    {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ConvertActivity.this);

        alertDialogBuilder.setIcon(com.varako.convert.R.drawable.notification);
        alertDialogBuilder.setTitle("Warning");
        alertDialogBuilder.setMessage(id);
        alertDialogBuilder.setPositiveButton(com.varako.convert.R.string.btn_yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        new ConvertTask().execute();
                    }
                });

            }
        });

        alertDialogBuilder.setNegativeButton(com.varako.convert.R.string.btn_no, null);

        alertDialogBuilder.show();


    }

    /**
     * Does the optional input copy on a background thread. Back on the main thread, it builds the
     * command and starts FFmpeg.
     */
    public class ConvertTask extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
            disableButtons();
        }

        @Override
        protected String doInBackground(String... params)
        {
            // The copy happens only when hasSpace holds. A failed copy is only logged, and
            // onPostExecute still goes on.
            if (FileUtils.hasSpace(videoPath))
            {

                try
                {
                    copyInputFile();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            // Back during the copy finished this screen: nothing is started and the copy is
            // removed.
            if (isFinishing())
            {
                new File(StoragePaths.tempDir + File.separator + "input." + inputExtension).delete();
                return;
            }

            // hasSpace is checked a second time here, so videoPath points at the copy only when
            // both checks agree. Both branches then build, load and run the command the same way.
            if (FileUtils.hasSpace(videoPath))
            {
                // Reassigning the field makes buildCommand read the temp copy instead of the
                // original.
                videoPath = StoragePaths.tempDir + File.separator + "input." + inputExtension;
                buildCommand();
                ffmpegLoader = new FFmpegLoader();
                // The library is loaded before every execution, right before executeCommand uses
                // the same instance.
                ffmpegLoader.loadLibrary(ffmpeg);
                String[] command = ffmpegCommand.split(" ");
                executeCommand(command);
            }
            else
            {
                buildCommand();
                ffmpegLoader = new FFmpegLoader();
                ffmpegLoader.loadLibrary(ffmpeg);
                String[] command = ffmpegCommand.split(" ");
                executeCommand(command);
            }
        }
    }


    /**
     * Reads the duration metadata of the intent file. Example: a duration of "125700" ms gives 125
     * seconds, because integer division drops the fraction.
     */
    public void readVideoDuration()
    {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try
        {
            retriever.release();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Time is in milliseconds. Without duration metadata durationSeconds stays 0, so progress
        // is not shown.
        if (time != null)
        {
            durationSeconds = Integer.parseInt(time) / 1000;
        }
    }

    /**
     * Picks the CommandBuilder method for selectedFormat, passing the current videoPath and the
     * shared outputName. A value that matches no case leaves ffmpegCommand unchanged, which is
     * null if no command was built before.
     */
    public void buildCommand()
    {
        switch (selectedFormat)
        {
            case "avi":
                ffmpegCommand = converter.aviCommand(videoPath, outputName);
                break;
            case "asf":
                ffmpegCommand = converter.asfCommand(videoPath, outputName);
                break;
            case "divx":
                ffmpegCommand = converter.divxCommand(videoPath, outputName);
                break;
            case "mov":
                ffmpegCommand = converter.movCommand(videoPath, outputName);
                break;
            case "mp3":
                ffmpegCommand = converter.mp3Command(videoPath, outputName);
                break;
            case "mkv":
                ffmpegCommand = converter.mkvCommand(videoPath, outputName);
                break;
            case "vob":
                ffmpegCommand = converter.vobCommand(videoPath, outputName);
                break;
            case "wmv":
                ffmpegCommand = converter.wmvCommand(videoPath, outputName);
                break;
            case "rm":
                ffmpegCommand = converter.rmCommand(videoPath, outputName);
                break;
        }
    }

    /**
     * Must run after setContentView. The prepared listener ties resizeVideo to the moment the
     * player knows the video's dimensions.
     */
    public void findViews()
    {
        mLinearVideo = findViewById(com.varako.convert.R.id.mLinearVideo);
        videoView = findViewById(com.varako.convert.R.id.video);
        convertButton = findViewById(com.varako.convert.R.id.convert);
        mp3Button = findViewById(com.varako.convert.R.id.btnMp3);
        wmvButton = findViewById(com.varako.convert.R.id.btnWMV);
        movButton = findViewById(com.varako.convert.R.id.btnMOV);
        vobButton = findViewById(com.varako.convert.R.id.btnVOB);
        aviButton = findViewById(com.varako.convert.R.id.btnAVI);
        rmButton = findViewById(com.varako.convert.R.id.btnRM);
        asfButton = findViewById(com.varako.convert.R.id.btnASF);
        divxButton = findViewById(com.varako.convert.R.id.btnDIVX);
        progressLayout = findViewById(com.varako.convert.R.id.progressBar);


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                resizeVideo(mediaPlayer);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Pressing the format that is already selected does nothing. Any other format button sets
        // selectedFormat, clears all marks and marks itself.
        switch (v.getId())
        {
            case com.varako.convert.R.id.iconTitle:
                // Leaves through the normal back path and replaces the default transition with the
                // slide animations.
                onBackPressed();
                overridePendingTransition(com.varako.convert.R.anim.slide_in,
                        com.varako.convert.R.anim.slide_out);
                break;
            case com.varako.convert.R.id.btnMp3:
                if (selectedFormat.equals("mp3"))
                {
                    break;
                }
                selectedFormat = "mp3";
                resetSelection();
                showSelection(mp3Button);
                break;
            case com.varako.convert.R.id.btnWMV:
                if (selectedFormat.equals("wmv"))
                {
                    break;
                }
                selectedFormat = "wmv";
                resetSelection();
                showSelection(wmvButton);
                break;
            case com.varako.convert.R.id.btnASF:
                if (selectedFormat.equals("asf"))
                {
                    break;
                }
                selectedFormat = "asf";
                resetSelection();
                showSelection(asfButton);
                break;
            case com.varako.convert.R.id.btnAVI:
                if (selectedFormat.equals("avi"))
                {
                    break;
                }
                selectedFormat = "avi";
                resetSelection();
                showSelection(aviButton);
                break;
            case com.varako.convert.R.id.btnDIVX:
                if (selectedFormat.equals("divx"))
                {
                    break;
                }
                selectedFormat = "divx";
                resetSelection();
                showSelection(divxButton);
                break;
            case com.varako.convert.R.id.btnMOV:
                if (selectedFormat.equals("mov"))
                {
                    break;
                }
                selectedFormat = "mov";
                resetSelection();
                showSelection(movButton);
                break;
            case com.varako.convert.R.id.btnVOB:
                if (selectedFormat.equals("vob"))
                {
                    break;
                }
                selectedFormat = "vob";
                resetSelection();
                showSelection(vobButton);
                break;
            case com.varako.convert.R.id.btnRM:
                if (selectedFormat.equals("rm"))
                {
                    break;
                }
                selectedFormat = "rm";
                resetSelection();
                showSelection(rmButton);
                break;
            case com.varako.convert.R.id.convert:
                videoView.pause();
                // The limit uses fileSize from checkFileSize for every format code, unlike the
                // cutting prompt, which needs code 1.
                if (fileSize >= 50 * 1024 * 1024)
                { // show warning dialog
                    showWarningDialog(com.varako.convert.R.string.dialogformat);
                }
                else
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            new ConvertTask().execute();
                        }
                    });
                }
                break;
            default:
                break;
        }

    }


    /**
     * Order matters: readIntentExtras sets videoPath before the player and size checks use it,
     * findViews must precede setupVideoPlayer, and setupVideoPlayer must precede checkFileSize,
     * whose dialog pauses videoView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        System.gc();
        readIntentExtras();
        setContentView(com.varako.convert.R.layout.activity_view_convert);
        setToolbarTitle(getString(com.varako.convert.R.string.heard_convert));
        findViews();

        setupVideoPlayer();
        enableButtons();
        setClickListeners();
        checkFileSize();
        readVideoDuration();
        initFFmpeg();

        // outputName and inputExtension are set here once, before any conversion can be started by
        // a click.
        outputName = FileUtils.currentTimestamp();
        inputExtension = FileUtils.getExtension(FileUtils.getFileName(videoPath));
        FFmpeg.getInstance(this);
        converter = new CommandBuilder();
        // The extension check is case-sensitive and accepts only "mp3" or "MP3". Any other file
        // goes to handleVideoFile.
        if (FileUtils.getExtension(videoPath).equals("mp3")||FileUtils.getExtension(videoPath).equals("MP3"))

        {
            StoragePaths.handleAudioFile(getApplicationContext(),new File(videoPath));
        }
        else
        {
            StoragePaths.handleVideoFile(getApplicationContext(),new File(videoPath));
        }

        // Default target, so pressing convert without choosing a format produces mp3.
        selectedFormat = "mp3";
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Starting and then pausing at once leaves the preview paused after the user returns to
        // this screen.
        videoView.start();
        videoView.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Set only after a successful conversion, so returning here after success shows the ad and
        // moves on to the saved-videos screen.
        if (this.finished)
        {
            this.app.showAd(new AdCallback()
            {
                @Override
                public void onDismissed(boolean shown)
                {
                    Intent intent = new Intent(ConvertActivity.this, MyVideoAcitivity.class);
                    startActivity(intent);
                    ConvertActivity.this.finish();
                }
            });
        }
    }
}
