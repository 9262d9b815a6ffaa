/*
 * Drives ConvertActivity end to end under Robolectric on real media files, so each run really
 * happens. Every test builds the screen with a source path in the "videofilename" extra, picks a
 * format button and then taps convert. Because the work finishes off the test's own flow, the
 * tests poll with TestMedia.waitUntil and only then check the output file, the next started
 * activity or the latest dialog. setUp runs before each test so that file checks never see another
 * test's leftovers.
 */
package org.obrobex.tooltrim.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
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

import java.io.Closeable;
import java.io.File;
import java.nio.file.Files;

/**
 * Convert: the chosen format's ffmpeg command writes the output and My videos opens; a failing run
 * shows the error; Cancel kills the run and deletes the partial output.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    @Before
    public void setUp() throws Exception {
        // Each test checks for files both existing and being gone in outputDirectory and tempDir,
        // so every test must start from the same folders.
        TestMedia.freshFolders();
    }

    private static ConvertActivity open(File video) {
        // setup() takes the activity through create, start and resume, so its buttons can be
        // clicked as soon as open returns.
        Intent intent = new Intent().putExtra("videofilename", video.getPath());
        return Robolectric.buildActivity(ConvertActivity.class, intent).setup().get();
    }

    @Test
    public void convertsToTheChosenFormatThenOpensMyVideos() throws Exception {
        // A path with a space is converted from a copy in the temp folder.
        File video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/my clip.mp4"), 2, "320x240", "sine");
        ConvertActivity convert = open(video);
        // The format must be picked before convert is tapped, because the convert click starts the
        // run with whichever format is selected at that moment.
        convert.findViewById(R.id.btnAVI).performClick();
        convert.findViewById(R.id.convert).performClick();
        // The test peeks here so the intent stays queued, and getNextStartedActivity on the next
        // line can then consume it.
        TestMedia.waitUntil(() -> shadowOf(convert).peekNextStartedActivity() != null);

        assertEquals(MyVideoAcitivity.class.getName(), shadowOf(convert).getNextStartedActivity().getComponent().getClassName());
        // outputName is read from the activity after the run, because the run sets it; the file
        // name is the format prefix, that name and the extension.
        File output = new File(StoragePaths.outputDirectory, "AVI_" + convert.outputName + ".avi");
        // With a 0.5 tolerance, the 2-second source must give an output between 1.5 and 2.5
        // seconds long.
        assertEquals(2, TestMedia.duration(output), 0.5);
        assertTrue(convert.isFinishing());
        // After a successful run, the temp copy of the source is gone.
        assertFalse(new File(StoragePaths.tempDir, "input.mp4").exists());
    }

    @Test
    public void failingRunShowsTheError() throws Exception {
        File silent = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/silent.mp4"), 2, "160x120", null);
        ConvertActivity convert = open(silent);
        // No format button is pressed, so the default format runs; the later test shows that
        // default is MP3. On this source, made without an audio source, the run fails.
        convert.findViewById(R.id.convert).performClick();
        TestMedia.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message has to begin with the generic failure text and also carry the audio error
        // text.
        assertTrue(message, message.startsWith(convert.getString(R.string.msg_convert_failed)));
        assertTrue(message, message.contains(convert.getString(R.string.error_audio_message)));
        // The positive button closes the error and returns to MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(convert).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void silentVideoConvertsToVob() throws Exception {
        // ffmpeg's first progress line for this run reads "time=-00:00:00.03".
        File silent = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/silent.mp4"), 2, "160x120", null);
        ConvertActivity convert = open(silent);
        // The same kind of silent source succeeds as VOB, so the failure above comes from the
        // format and not from the file.
        convert.findViewById(R.id.btnVOB).performClick();
        convert.findViewById(R.id.convert).performClick();
        TestMedia.waitUntil(() -> shadowOf(convert).peekNextStartedActivity() != null);
        assertTrue(new File(StoragePaths.outputDirectory, "VOB_" + convert.outputName + ".vob").length() > 0);
    }

    @Test
    public void videoWithoutDurationMetadataConverts() throws Exception {
        File video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/clip.mp4"), 2, "160x120", "sine");
        File unknown = new File(StoragePaths.ROOT_PATH, "Camera/unknown.mp4");
        // The copy has the same bytes under a new path; the run must still finish and give an MP3
        // from the default format.
        Files.copy(video.toPath(), unknown.toPath());
        ConvertActivity convert = open(unknown);
        convert.findViewById(R.id.convert).performClick();
        TestMedia.waitUntil(() -> shadowOf(convert).peekNextStartedActivity() != null);
        assertTrue(new File(StoragePaths.outputDirectory, "MP3_" + convert.outputName + ".mp3").length() > 0);
    }

    @Test
    public void backDuringTheCopyStartsNothing() throws Exception {
        File video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/clip.mp4"), 4, "160x120", "sine");
        File copy = new File(StoragePaths.tempDir, "input.mp4");
        // slowSource feeds the video to that path slowly, so the copy into input.mp4 is still
        // going on when back is pressed.
        Closeable source = TestMedia.slowSource(video, new File(StoragePaths.ROOT_PATH, "Camera/slow clip.mp4"));
        ConvertActivity convert = open(new File(StoragePaths.ROOT_PATH, "Camera/slow clip.mp4"));
        convert.findViewById(R.id.convert).performClick();
        // Pressing back only once the copy has bytes makes sure it lands mid-copy and not before
        // the copy starts.
        TestMedia.waitUntil(() -> copy.length() > 0);
        convert.onBackPressed();
        // Closing the source lets the copy end, so tasksDone can return; afterwards there is no
        // temp copy and no dialog was ever shown.
        source.close();
        TestMedia.tasksDone();
        assertFalse(copy.exists());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelKillsTheDivxRunAndDeletesThePartialOutput() throws Exception {
        // A 30-second source fed slowly keeps the DIVX run going long enough to cancel it partway
        // through.
        File video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/long.mp4"), 30, "160x120", "sine");
        try (Closeable source = TestMedia.slowSource(video, new File(StoragePaths.ROOT_PATH, "Camera/slow.mp4"))) {
            ConvertActivity convert = open(new File(StoragePaths.ROOT_PATH, "Camera/slow.mp4"));
            convert.findViewById(R.id.btnDIVX).performClick();
            convert.findViewById(R.id.convert).performClick();
            // DIVX is written as .avi and renamed only on success.
            File output = new File(StoragePaths.outputDirectory, "DIVX_" + convert.outputName + ".avi");
            // Waiting for the output file to exist makes sure the cancel hits a run that has
            // already started writing.
            TestMedia.waitUntil(output::exists);

            assertTrue(convert.progressDialog.isShowing());
            // Cancel is the progress dialog's negative button. After idle, the partial file is
            // gone, the screen is finishing and no My videos screen was started.
            convert.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            TestMedia.idle();
            assertFalse(output.exists());
            assertTrue(convert.isFinishing());
            assertNull(shadowOf(convert).getNextStartedActivity());
        }
    }
}
