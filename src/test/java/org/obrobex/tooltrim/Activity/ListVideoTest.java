/*
 * Checks ListVideoActivity against a media store that TestMedia fills row by row. Opening the
 * screen with a TYPE extra and waiting for the progress layout to hide gives a fully loaded list.
 * The test then checks which rows become items, how a row shows its name and size, and which
 * editor a row tap or a picked file opens.
 */
package org.obrobex.tooltrim.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.varako.convert.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrobex.tooltrim.TestMedia;
import org.obrobex.tooltrim.ffmpeg.FileUtils;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Video list: the media store's MP4 videos with their sizes, the empty text, a picked file, and a
 * tap opening the editor that TYPE names.
 */
@RunWith(RobolectricTestRunner.class)
public class ListVideoTest {

    private File video;

    @Before
    public void setUp() throws Exception {
        // A fresh media store comes before each test. The clip is made on disk but is listed only
        // once it has been added to the store, which is why the empty-list test expects zero
        // items.
        TestMedia.installMediaStore();
        video = TestMedia.makeVideo(new File(StoragePaths.ROOT_PATH, "Camera/clip.mp4"), 2, "320x240", "sine");
    }

    private ListVideoActivity open(int type) throws Exception {
        Intent intent = new Intent().putExtra("TYPE", type);
        ListVideoActivity list = Robolectric.buildActivity(ListVideoActivity.class, intent).setup().get();
        // The progress layout hides only when loading is done, so the adapter and empty text can
        // be checked right after this wait.
        TestMedia.waitUntil(() -> list.progressLayout.getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void listsMp4VideosAndOpensTheEditorByType() throws Exception {
        // The store gets four rows: a path with no file, the clip, a zero-byte empty.mp4, and
        // song.mp3 holding the clip's bytes. Only clip.mp4 may become an item.
        File empty = new File(video.getParent(), "empty.mp4");
        new FileOutputStream(empty).close();
        File audio = new File(video.getParent(), "song.mp3");
        TestMedia.run("cp", video.getPath(), audio.getPath());
        // A row whose file is gone before the list is built is left out of the list.
        TestMedia.addToMediaStore(new File(video.getParent(), "deleted-before.mp4"));
        TestMedia.addToMediaStore(video);
        TestMedia.addToMediaStore(empty);
        TestMedia.addToMediaStore(audio);

        ListVideoActivity list = open(ListVideoActivity.convertType);
        assertEquals(1, list.videoAdapter.getItemCount());
        assertEquals(View.GONE, list.emptyText.getVisibility());
        // The RecyclerView has no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        list.videoList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.videoList.layout(0, 0, 480, 800);
        View row = list.videoList.getChildAt(0);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The size text is toMegabytes of the file length with "Mb" added.
        assertEquals(FileUtils.toMegabytes((int) video.length()) + "Mb",
                ((TextView) row.findViewById(R.id.size)).getText().toString());

        ((View) row.findViewById(R.id.img).getParent()).performClick();
        TestMedia.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(ConvertActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(video.getPath(), editor.getStringExtra("videofilename"));

        ListVideoActivity trimList = open(ListVideoActivity.trimType);
        // In the trim list, onClick on clickHereLayout opens a chooser. The file Uri returned
        // through it opens CutVideoActivity with the file's path.
        trimList.onClick(trimList.clickHereLayout);
        Intent chooser = shadowOf(trimList).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(trimList).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        TestMedia.waitUntil(() -> shadowOf(trimList).peekNextStartedActivity() != null);
        Intent trim = shadowOf(trimList).getNextStartedActivity();
        assertEquals(CutVideoActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(video.getPath(), trim.getStringExtra("videofilename"));
    }

    @Test
    public void showsTheEmptyTextWithoutVideos() throws Exception {
        ListVideoActivity list = open(ListVideoActivity.convertType);
        assertEquals(0, list.videoAdapter.getItemCount());
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());
    }
}
