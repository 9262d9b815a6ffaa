/*
 * Lets the user choose a time range and a target resolution for one local video, then passes those
 * choices to ProgressActivityConvert. onCreate reads the path from the launching intent and pulls
 * the duration, width and height from the file's metadata. It then fills the resolution spinner
 * with heights no larger than the source and wires the timeline view and a hidden bottom sheet of
 * hour, minute and second fields. The range comes from the start and end selection labels, which
 * estimateOutputSize and computeTimeRange both parse after dropping their last character. Pressing
 * the convert layout estimates the output size, asks for confirmation at 50 MiB or more, then
 * starts the next screen and finishes this one.
 */
package org.obrobex.tooltrim.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.varako.convert.R;

import development.libs.timeline.Convert;
import development.libs.timeline.TimelineListeners;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.obrobex.tooltrim.ffmpeg.FileUtils;
import org.obrobex.tooltrim.ffmpeg.RangeInputFilter;

/**
 * One onClick handles the convert, start and end layouts, switching on the view id; the spinner
 * and timeline callbacks come from the other two interfaces.
 */
public class CutVideoActivity extends BaseTitleActivity implements TimelineListeners.OnK4LVideoListener, AdapterView.OnItemSelectedListener, View.OnClickListener {
    /* Bindings */
    ImageView playIcon;
    EditText startHour, startMinute, startSecond;
    EditText endHour, endMinute, endSecond;
    Button yesButton;
    Spinner resolutionSpinner;
    ArrayList<String> resolutionLabels = new ArrayList<>();
    private Convert timeLine;
    /**
     * Used both as a MediaMetadataRetriever source and as a java.io.File path, so it is expected
     * to be a file system path.
     */
    String videoFileName;
    /**
     * Raw metadata strings that may be null; they are parsed only where a number is needed.
     */
    String videoWidth, videoHeight;
    String startTimeString, endTimeString;
    /**
     * A "WxH" string produced by resolutionForHeight and sent to the next screen as the
     * "proportion" extra.
     */
    String resolution;
    int durationMillis; // milliseconds
    /**
     * Truncated from durationMillis, e.g. 90500 ms gives 90 s.
     */
    int durationSeconds; // seconds
    /**
     * End minus start of the selected range in whole seconds, computed by computeTimeRange and
     * sent as "timeConvert".
     */
    int convertSeconds;
    /**
     * estimatedSize is in the same unit as fileSize (bytes) and is compared against 50 * 1024 *
     * 1024.
     */
    float fileLength, estimatedSize;
    long fileSize;

    TextView startTimeText, endTimeText;
    private BottomSheetBehavior bottomSheetBehavior;
    View bottomSheetView;
    LinearLayout startConvertLayout, startLayout, endLayout;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        // The path must be read before readDuration and the retriever below use it. readDuration
        // must also run before initTimeLine, which sets the timeline's maximum from
        // durationSeconds.
        readVideoFileName();
        setContentView(R.layout.activity_convert);
        setToolbarTitle(getString(R.string.header_trim_video));
        bindViews();
        bottomSheetView = findViewById(R.id.layout_bottom_sheet);
        readDuration();

        // A second retriever is opened for the dimensions. release is wrapped because it declares
        // IOException, and a failure there is only logged.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoFileName);
        videoHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        videoWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File file = new File(videoFileName);
        // File.length returns 0 for a file that does not exist, which makes the size estimate 0 as
        // well.
        fileSize = file.length();
        populateResolutions();
        // initTimeLine has to come before bindClickListeners, because bindBottomSheetToggle looks
        // up the play button inside the timeline view.
        initTimeLine();
        setupBottomSheet();
        hideKeyboard();
        bindClickListeners();
    }

    private void startConvertActivity() {
        // Refreshes startTimeString and convertSeconds from the labels, so the extras match what
        // is shown at the moment of the click.
        computeTimeRange();
        Intent intent = new Intent(CutVideoActivity.this, ProgressActivityConvert.class);
        intent.putExtra("sTime", startTimeString);
        intent.putExtra("filename", videoFileName);
        intent.putExtra("timeConvert", convertSeconds);
        intent.putExtra("proportion", resolution);
        startActivity(intent);
        // Finishing removes this screen, so going back from the progress screen does not return
        // here.
        finish();
    }

    private void readVideoFileName() {
        // Requires the launching intent to carry extras with a "videofilename" string.
        videoFileName = getIntent().getExtras().getString("videofilename");
    }

    // Scales the file size by the target resolution and the selected share of the duration. The
    // divisor is a float, as height x width x seconds passes the int range for long videos.
    private void estimateOutputSize() {
        // Worked example: a 100,000,000-byte 1920x1080 file of 100 s, trimmed to 0–50 s at
        // 640x360, gives 100,000,000 × 230,400 × 50 / (2,073,600 × 100), about 5,555,556 bytes.
        int startSeconds = FileUtils.parseSeconds(stripLastChar(startTimeText.getText().toString()));
        int endSeconds = FileUtils.parseSeconds(stripLastChar(endTimeText.getText().toString()));
        fileLength = fileSize;
        // No spinner selection yet, so the smallest target is assumed; this also keeps resolution
        // non-null for startConvertActivity.
        if (resolution == null)
            resolution = "256x144";
        try {
            switch (resolution) {
                case "256x144":
                    estimatedSize = (fileLength * 256f * 144f * (endSeconds - startSeconds)) / (Integer.parseInt(videoHeight) * Integer.parseInt(videoWidth) * (float) durationSeconds);
                    break;
                case "426x240":
                    estimatedSize = (fileLength * 426f * 240f * (endSeconds - startSeconds)) / (Integer.parseInt(videoHeight) * Integer.parseInt(videoWidth) * (float) durationSeconds);
                    break;
                case "640x360":
                    estimatedSize = (fileLength * 640f * 360f * (endSeconds - startSeconds)) / (Integer.parseInt(videoHeight) * Integer.parseInt(videoWidth) * (float) durationSeconds);
                    break;
                case "854x480":
                    estimatedSize = (fileLength * 854f * 480f * (endSeconds - startSeconds)) / (Integer.parseInt(videoHeight) * Integer.parseInt(videoWidth) * (float) durationSeconds);
                    break;
                case "1280x720":
                    estimatedSize = (fileLength * 1280f * 720f * (endSeconds - startSeconds)) / (Integer.parseInt(videoHeight) * Integer.parseInt(videoWidth) * (float) durationSeconds);
                    break;
                case "1920x1080":
                    estimatedSize = (fileLength * 1920f * 1080f * (endSeconds - startSeconds)) / (Integer.parseInt(videoHeight) * Integer.parseInt(videoWidth) * (float) durationSeconds);
                    break;
                case "2560x1440":
                    estimatedSize = (fileLength * 2560f * 1440f * (endSeconds - startSeconds)) / (Integer.parseInt(videoHeight) * Integer.parseInt(videoWidth) * (float) durationSeconds);
                    break;
                case "3840x2160":
                    estimatedSize = (fileLength * 3840f * 2160f * (endSeconds - startSeconds)) / (Integer.parseInt(videoHeight) * Integer.parseInt(videoWidth) * (float) durationSeconds);
                    break;
            }
        } catch (Exception exception) {
            // Null or non-numeric dimensions land here, and the 1-byte estimate keeps the warning
            // dialog from appearing. A durationSeconds of 0 throws nothing, since float division
            // yields Infinity for a positive range.
            estimatedSize = 1;
        }
    }

    private void hideKeyboard() {
        // Does nothing when no view has focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void bindClickListeners() {
        startConvertLayout.setOnClickListener(this);
        resolutionSpinner.setOnItemSelectedListener(this);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        bindBottomSheetToggle();
    }

    public static String stripLastChar(String s) {
        // Drops exactly one trailing character, e.g. "1080P" becomes "1080". An empty string makes
        // substring throw.
        return s.substring(0, s.length() - 1);
    }

    private void setTimeFilters() {
        //  Set up the filter boundaries.
        String minValue = "0";
        String maxValue = "59";

        // One filter instance is shared by all four minute and second fields. The hour fields get
        // no filter.
        RangeInputFilter rangeInputFilter = new RangeInputFilter(minValue, maxValue);
        startMinute.setFilters(new InputFilter[]{rangeInputFilter});
        startSecond.setFilters(new InputFilter[]{rangeInputFilter});
        endMinute.setFilters(new InputFilter[]{rangeInputFilter});
        endSecond.setFilters(new InputFilter[]{rangeInputFilter});
    }

    private void updateEndTime() {
        // Fills only the end fields in the bottom sheet with the full duration. The labels read by
        // computeTimeRange are not changed here.
        endHour.setText(FileUtils.formatHours(durationMillis));
        endMinute.setText(FileUtils.formatMinutes(durationMillis));
        endSecond.setText(FileUtils.formatSeconds(durationMillis));
    }

    private void resetStartTime() {
        // Like updateEndTime, this touches only the bottom-sheet fields, not the start label.
        startHour.setText("00");
        startMinute.setText("00");
        startSecond.setText("00");
    }

    private void readDuration() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoFileName);
        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without duration metadata both stay 0.
        if (duration != null)
            durationMillis = Integer.parseInt(duration);
        // Integer division, so any sub-second remainder is dropped.
        durationSeconds = durationMillis / 1000;
    }

    private void initTimeLine() {
        timeLine = findViewById(R.id.timeLine);
        if (timeLine != null) {
            // The timeline gets whole seconds, matching the unit that parseSeconds produces for
            // the labels.
            timeLine.setMaxDuration(durationSeconds);
            timeLine.setOnK4LVideoListener(this);
            timeLine.setVideoURI(Uri.parse(videoFileName));
            timeLine.setVideoInformationVisibility(true);
        }
    }

    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // The sheet starts hidden and is opened only by the play button wired in
        // bindBottomSheetToggle.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        setTimeFilters();
        // An alpha of 150 out of 255 leaves the play icon's background partly transparent.
        playIcon.getBackground().setAlpha(150);
    }

    public void populateResolutions() {
        // With no height metadata the spinner gets no adapter, so resolution stays null until
        // estimateOutputSize falls back to 256x144.
        if ((videoHeight != null) && (!videoHeight.isEmpty())) {
            // Kept in descending order, so a 720-pixel source yields the labels 720P, 480P, 360P,
            // 240P and 144P in that order.
            Integer[] availableResolutions = {2160, 1440, 1080, 720, 480, 360, 240, 144};

            for (int i = 0; i < availableResolutions.length; i++) {
                try {
                    if (availableResolutions[i] <= Integer.parseInt(videoHeight)) {
                        String label = availableResolutions[i] + "P";
                        resolutionLabels.add(label);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // A source shorter than 144 pixels gets an empty list. With no item selected,
            // resolution stays null.
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, resolutionLabels);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            resolutionSpinner.setAdapter(spinnerArrayAdapter);
        }
    }

    public void computeTimeRange() {
        startTimeString = stripLastChar(startTimeText.getText().toString());
        endTimeString = stripLastChar(endTimeText.getText().toString());
        int sTime = FileUtils.parseSeconds(startTimeString);
        int eTime = FileUtils.parseSeconds(endTimeString);
        // E.g. labels parsing to 10 and 90 seconds give 80. An end before the start gives a
        // negative value.
        convertSeconds = eTime - sTime;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions line up with resolutionLabels because the adapter was built from that same
        // list. "480P" becomes 480, which maps to "854x480".
        resolution = resolutionForHeight(Integer.parseInt(stripLastChar(resolutionLabels.get(position))));
    }

    public static String resolutionForHeight(int height) {
        // Maps each height to its 16:9 frame size. Any other height returns null.
        switch (height) {
            case 144:
                return "256x144";
            case 240:
                return "426x240";
            case 360:
                return "640x360";
            case 480:
                return "854x480";
            case 720:
                return "1280x720";
            case 1080:
                return "1920x1080";
            case 1440:
                return "2560x1440";
            case 2160:
                return "3840x2160";
            default:
                return null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onVideoPrepared() {
    }

    public void bindViews() {
        playIcon = findViewById(R.id.icon_video_play);
        startHour = findViewById(R.id.startH);
        startMinute = findViewById(R.id.startM);
        startSecond = findViewById(R.id.startS);
        endHour = findViewById(R.id.endH);
        endMinute = findViewById(R.id.endM);
        endSecond = findViewById(R.id.endS);
        yesButton = findViewById(R.id.yes);
        resolutionSpinner = findViewById(R.id.resolution);
        startTimeText = findViewById(R.id.textTimeSelectionStrat);
        endTimeText = findViewById(R.id.textTimeSelectionEnd);
        startConvertLayout = findViewById(R.id.startConvert);
        startLayout = findViewById(R.id.start);
        endLayout = findViewById(R.id.end);
    }

    public void bindBottomSheetToggle() {
        // timeLine must already be set, or this call cannot find the button.
        ImageView playButton = timeLine.findViewById(R.id.on);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                resetStartTime();
                break;
            case R.id.end:
                updateEndTime();
                break;
            case R.id.startConvert:
                estimateOutputSize();
                // The threshold is 52,428,800 bytes. Only the positive button proceeds, and the
                // negative one just closes the dialog and leaves the screen open.
                if (estimatedSize >= 50.0 * 1024 * 1024) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CutVideoActivity.this);
                    builder.setIcon(R.drawable.notification);
                    builder.setTitle("Notification");
                    builder.setMessage("Video capacity exceeds safety limits. There may be errors or a lot of time in the process");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            startConvertActivity();
                        }
                    });
                    builder.setNegativeButton("No", null);
                    builder.show();
                } else startConvertActivity();
                break;
            case R.id.iconTitle:
                // Goes back with a slide animation and finishes this screen.
                onBackPressed();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                finish();
                break;
            default:
                break;
        }
    }
}
