/*
 * Covers the trim flow in two activities. CutVideoActivity works out resolution labels from the
 * source height and takes the range from the timeline seek bars and the time fields. It hands off
 * to ProgressActivityConvert, or first asks when the size estimate is large.
 * ProgressActivityConvert copies the source, runs the trim, and on success opens My videos. Some
 * tests start it directly with hand-built extras to cancel it during the copy or mid-write.
 */
package org.obrobex.tooltrim.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.varako.convert.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrobex.tooltrim.TestMedia;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Trim: resolutions up to the source height, the 50 MiB question, and the progress screen that
 * trims the file to the chosen range.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimTest {

    @Before
    public void setUp() throws Exception {
        // Output and temp files are checked for being present or gone, so every test starts from
        // the same folders.
        TestMedia.freshFolders();
    }

    private static CutVideoActivity open(File video) {
        Intent intent = new Intent().putExtra("videofilename", video.getPath());
        return Robolectric.buildActivity(CutVideoActivity.class, intent).setup().get();
    }

    /**
     * Walks the view tree depth first and collects SeekBars in layout order. The tests take index
     * 0 as the range start and index 1 as the range end.
     */
    private static void collectSeekBars(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) bars.add((SeekBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectSeekBars(((ViewGroup) view).getChildAt(i), bars);
        }
    }

    @Test
    public void trimsTheChosenRangeThenOpensMyVideos() throws Exception {
        File video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/clip.mp4"), 4, "320x240", "sine");
        CutVideoActivity cut = open(video);
        // A 240-pixel-high source offers only labels at or below its height, listed from highest
        // to lowest.
        assertEquals(Arrays.asList("240P", "144P"), cut.resolutionLabels);

        List<SeekBar> bars = new ArrayList<>();
        collectSeekBars(cut.findViewById(R.id.timeLine), bars);
        // Seek positions 1 and 3 pick seconds 1 to 3. The start text reads "00:00:01" once
        // stripLastChar drops its last character, and the output's length is checked as 2 seconds
        // within 0.6.
        bars.get(0).setProgress(1);
        bars.get(1).setProgress(3);
        assertEquals("00:00:01", CutVideoActivity.stripLastChar(((TextView) cut.findViewById(R.id.textTimeSelectionStrat)).getText().toString()));
        cut.findViewById(R.id.startConvert).performClick();
        Intent next = shadowOf(cut).getNextStartedActivity();
        assertEquals(ProgressActivityConvert.class.getName(), next.getComponent().getClassName());
        // The trim screen finishes as soon as it hands off to the progress screen.
        assertTrue(cut.isFinishing());

        // The intent the trim screen started is reused as is, so the progress screen gets exactly
        // the extras it was sent.
        ProgressActivityConvert progress = Robolectric.buildActivity(ProgressActivityConvert.class, next).setup().get();
        TestMedia.waitUntil(() -> shadowOf(progress).peekNextStartedActivity() != null);
        assertEquals(MyVideoAcitivity.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
        assertTrue(progress.percentText.getText().toString().endsWith("%"));
        File output = new File(StoragePaths.outputDirectory, progress.outputName + ".mp4");
        assertEquals(2, TestMedia.duration(output), 0.6);
    }

    @Test
    public void largeEstimateAsksFirst() throws Exception {
        // 8x8 pixels with loud noise: a big file for its frame size, so any target size is large.
        File video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/noise.mp4"), 4, "8x8", "anoisesrc");
        CutVideoActivity cut = open(video);
        // An 8-pixel-high source is below every label, so no resolution is offered.
        assertTrue(cut.resolutionLabels.isEmpty());
        cut.findViewById(R.id.startConvert).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing starts until the question is answered; the positive button goes on to the
        // progress screen.
        assertNull(shadowOf(cut).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        assertEquals(ProgressActivityConvert.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longFullHdVideoAsksBeforeTrimmingToFullHd() throws Exception {
        // Twenty minutes of 1080p in 600 MiB: height x width x seconds is past the int range.
        File video = new File(StoragePaths.ROOT_PATH, "Camera/film.mp4");
        video.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
            file.setLength(600L * 1024 * 1024);
        }
        // 1200000 ms is 1200 seconds, and 1080 x 1920 x 1200 is 2488320000, above the int maximum
        // of 2147483647. The file's 600 MiB is set with setLength, so no real video data is
        // written.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1200000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        CutVideoActivity cut = open(video);
        cut.resolutionSpinner.setSelection(cut.resolutionLabels.indexOf("1080P"));
        // idle lets the spinner's selection listener run before the tap.
        TestMedia.idle();
        cut.findViewById(R.id.startConvert).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(cut).getNextStartedActivity());
    }

    @Test
    public void timeFieldsTakeEditsAnywhereWithinTheirRange() throws Exception {
        CutVideoActivity cut = open(TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/clip.mp4"), 2, "160x120", null));
        // Replacing "45" with "3" is accepted. Inserting "7" in front would give "73", which is
        // refused, so the text stays "3".
        cut.startMinute.setText("45");
        cut.startMinute.getText().replace(0, 2, "3");
        assertEquals("3", cut.startMinute.getText().toString());
        cut.startMinute.getText().insert(0, "7");
        assertEquals("3", cut.startMinute.getText().toString());
    }

    @Test
    public void videoWithoutDurationMetadataOpens() throws Exception {
        File video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/clip.mp4"), 2, "160x120", null);
        File unknown = new File(StoragePaths.ROOT_PATH, "Camera/unknown.mp4");
        Files.copy(video.toPath(), unknown.toPath());
        CutVideoActivity cut = open(unknown);
        // With no duration known, the end time reads "00:00:00" and the screen still opens.
        assertEquals("00:00:00", CutVideoActivity.stripLastChar(((TextView) cut.findViewById(R.id.textTimeSelectionEnd)).getText().toString()));
    }

    @Test
    public void cancelDuringTheCopyStartsNothing() throws Exception {
        File video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/clip.mp4"), 4, "160x120", "sine");
        File pipe = new File(StoragePaths.ROOT_PATH, "Camera/slow clip.mp4");
        File copy = new File(StoragePaths.tempDir, "input.mp4");
        Closeable source = TestMedia.slowSource(video, pipe);
        // The progress screen is started directly with its extras: the source in filename, start
        // time sTime, length timeConvert in seconds, and the output size in proportion.
        Intent intent = new Intent().putExtra("filename", pipe.getPath()).putExtra("sTime", "00:00:00")
                .putExtra("timeConvert", 2).putExtra("proportion", "256x144");
        ProgressActivityConvert progress = Robolectric.buildActivity(ProgressActivityConvert.class, intent).setup().get();
        TestMedia.waitUntil(() -> copy.length() > 0);
        progress.findViewById(R.id.cancel).performClick();
        source.close();
        TestMedia.tasksDone();
        // outputName is still null, which shows the run never reached naming its output. The temp
        // copy is gone as well.
        assertNull(progress.outputName);
        assertFalse(copy.exists());
    }

    @Test
    public void cancelDeletesThePartialOutput() throws Exception {
        File video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/long.mp4"), 30, "160x120", "sine");
        File pipe = new File(StoragePaths.ROOT_PATH, "Camera/slow.mp4");
        try (Closeable source = TestMedia.slowSource(video, pipe)) {
            Intent intent = new Intent().putExtra("filename", pipe.getPath()).putExtra("sTime", "00:00:00")
                    .putExtra("timeConvert", 20).putExtra("proportion", "256x144");
            ProgressActivityConvert progress = Robolectric.buildActivity(ProgressActivityConvert.class, intent).setup().get();
            // Cancel waits until the output is named and has bytes, so it interrupts a run that is
            // writing. The 20-second range of a slowly fed 30-second source keeps the run going
            // that long.
            TestMedia.waitUntil(() -> progress.outputName != null
                    && new File(StoragePaths.outputDirectory, progress.outputName + ".mp4").length() > 0);
            progress.findViewById(R.id.cancel).performClick();
            // The check comes straight after the click with no idle in between.
            assertFalse(new File(StoragePaths.outputDirectory, progress.outputName + ".mp4").exists());
            assertTrue(progress.isFinishing());
        }
    }
}
