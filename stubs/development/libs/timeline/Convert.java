// Stands in for the video timeline library (development.libs.timeline), which is not served: a
// small timeline view with the video, a play button, and a start/end range the user sets within
// the maximum duration, shown as "HH:MM:SS" texts.
package development.libs.timeline;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

public class Convert extends FrameLayout {

    private final VideoView videoView;
    private final LinearLayout informationRow;
    private final TextView startText;
    private final TextView endText;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private TimelineListeners.OnK4LVideoListener listener;

    public Convert(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView = new VideoView(context);
        FrameLayout videoFrame = new FrameLayout(context);
        videoFrame.addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        column.addView(videoFrame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        videoView.setOnPreparedListener(mediaPlayer -> {
            if (listener != null) {
                listener.onVideoPrepared();
            }
        });

        ImageView playButton = new ImageView(context);
        playButton.setId(IdRes.on);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setContentDescription("Play");
        playButton.setOnClickListener(v -> togglePlayback());
        videoFrame.setOnClickListener(v -> togglePlayback());

        startText = new TextView(context);
        startText.setId(IdRes.textTimeSelectionStrat);
        endText = new TextView(context);
        endText.setId(IdRes.textTimeSelectionEnd);
        endText.setGravity(Gravity.END);
        informationRow = new LinearLayout(context);
        informationRow.setGravity(Gravity.CENTER_VERTICAL);
        informationRow.addView(startText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        informationRow.addView(endText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.addView(playButton);
        controls.addView(informationRow, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        column.addView(controls);

        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        column.addView(startBar);
        column.addView(endBar);
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The two ends never cross: moving one past the other takes the other along.
                if (seekBar == startBar && progress > endBar.getProgress()) {
                    endBar.setProgress(progress);
                } else if (seekBar == endBar && progress < startBar.getProgress()) {
                    startBar.setProgress(progress);
                }
                if (seekBar == startBar && fromUser) {
                    videoView.seekTo(progress * 1000);
                }
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(rangeListener);
        endBar.setOnSeekBarChangeListener(rangeListener);
        showRange();
    }

    /**
     * The longest range in seconds; the range is reset to the whole of it.
     */
    public void setMaxDuration(int seconds) {
        startBar.setMax(seconds);
        endBar.setMax(seconds);
        startBar.setProgress(0);
        endBar.setProgress(seconds);
        showRange();
    }

    public void setOnK4LVideoListener(TimelineListeners.OnK4LVideoListener listener) {
        this.listener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    /**
     * Shows or hides the texts of the selected range.
     */
    public void setVideoInformationVisibility(boolean visible) {
        informationRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    private void showRange() {
        startText.setText(format(startBar.getProgress()));
        endText.setText(format(endBar.getProgress()));
    }

    /**
     * "HH:MM:SS" followed by the unit "s", e.g. 65 gives "00:01:05s".
     */
    private static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60) + "s";
    }
}
