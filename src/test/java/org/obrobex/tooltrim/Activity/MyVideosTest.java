/*
 * Tests MyVideoAcitivity, which merges files from CUT_PATH and CONVERTED_PATH into one list sorted
 * newest first, with ad placeholders in among the items. The first test gives ten copies of one
 * clip spaced-out modified times. It then checks the order and where the ads fall, and acts on the
 * newest row through its share button and popup menu. The second test plays an MP3 with nothing
 * able to handle it.
 */
package org.obrobex.tooltrim.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.varako.convert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrobex.tooltrim.ShareActivity;
import org.obrobex.tooltrim.TestMedia;
import org.obrobex.tooltrim.adapter.ConvertedListAdapter;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;
import org.obrobex.tooltrim.model.MediaItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My videos: the files under ROOT_PATH newest first with an ad row every 8, delete, the mp4 menu
 * and share.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    @Test
    public void listsNewestFirstAndActsOnAFile() throws Exception {
        TestMedia.freshFolders();
        File video = TestMedia.makeVideo(new File(StoragePaths.CUT_PATH, "clip0.mp4"), 1, "160x120", "sine");
        // The base time goes to clip0. Copy i gets base plus i minutes, so clip9 is newest and
        // clip0 oldest. Inserting each copy at the front and then adding clip0 last gives the
        // expected order.
        video.setLastModified(1_600_000_000_000L);
        List<String> newestFirst = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            // Odd copies go to CUT_PATH and even ones to CONVERTED_PATH, so the order check also
            // shows that the two folders are merged.
            File copy = new File(i % 2 == 0 ? StoragePaths.CONVERTED_PATH : StoragePaths.CUT_PATH, "clip" + i + ".mp4");
            TestMedia.run("cp", video.getPath(), copy.getPath());
            copy.setLastModified(1_600_000_000_000L + i * 60_000L);
            TestMedia.describe(copy);
            newestFirst.add(0, copy.getPath());
        }
        newestFirst.add(video.getPath());

        MyVideoAcitivity myVideos = Robolectric.buildActivity(MyVideoAcitivity.class).setup().get();
        TestMedia.waitUntil(() -> myVideos.progressLayout.getVisibility() == View.GONE);
        List<String> files = new ArrayList<>();
        int lastAd = -1;
        for (int i = 0; i < myVideos.videos.size(); i++) {
            MediaItem item = myVideos.videos.get(i);
            if (item.isAdPlaceholder()) {
                // The first ad may sit at index 0, 1 or 2, and each later ad comes 8 after the
                // previous one. With an ad at 2, files fill 0 and 1, then 3 to 9, then 11, with a
                // second ad at 10. That gives 10 files and 2 ads, the 12 items asserted.
                assertTrue(lastAd == -1 ? i <= 2 : i - lastAd == 8);
                lastAd = i;
            } else {
                files.add(item.getPath());
            }
        }
        assertEquals(newestFirst, files);
        assertEquals(12, myVideos.adapter.getItemCount());

        // The newest file is in the first non-ad row.
        int first = myVideos.videos.get(0).isAdPlaceholder() ? 1 : 0;
        File newest = new File(myVideos.videos.get(first).getPath());
        // A 2000-pixel height lays out enough rows that findViewHolderForAdapterPosition finds the
        // chosen row.
        myVideos.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        myVideos.recyclerView.layout(0, 0, 480, 2000);
        ConvertedListAdapter.ItemViewHolder row =
                (ConvertedListAdapter.ItemViewHolder) myVideos.recyclerView.findViewHolderForAdapterPosition(first);
        row.shareButton.performClick();
        Intent share = shadowOf(myVideos).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newest.getPath(), share.getStringExtra("filename"));

        // Trim and convert in the row's popup open CutVideoActivity and ConvertActivity, both
        // given the same path.
        for (int action : new int[]{R.id.trim, R.id.convert}) {
            row.moreButton.performClick();
            MenuBuilder menu = (MenuBuilder) myVideos.popupMenu.getMenu();
            menu.performItemAction(menu.findItem(action), 0);
            Intent editor = shadowOf(myVideos).getNextStartedActivity();
            assertEquals(action == R.id.trim ? CutVideoActivity.class.getName() : ConvertActivity.class.getName(),
                    editor.getComponent().getClassName());
            assertEquals(newest.getPath(), editor.getStringExtra("videofilename"));
        }

        row.moreButton.performClick();
        MenuBuilder menu = (MenuBuilder) myVideos.popupMenu.getMenu();
        menu.performItemAction(menu.findItem(R.id.delete), 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the delete removes the file and its row, so the count falls from 12 to 11.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        assertFalse(newest.exists());
        assertEquals(11, myVideos.adapter.getItemCount());
    }

    @Test
    public void playingAnMp3WithNoPlayerShowsAToast() throws Exception {
        TestMedia.freshFolders();
        TestMedia.installMediaStore();
        File song = new File(StoragePaths.CONVERTED_PATH, "song.mp3");
        // ffmpeg makes a 1-second sine-tone MP3 in CONVERTED_PATH, so it shows up in My videos.
        TestMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1", song.getPath());
        TestMedia.describe(song);
        MyVideoAcitivity myVideos = Robolectric.buildActivity(MyVideoAcitivity.class).setup().get();
        TestMedia.waitUntil(() -> myVideos.progressLayout.getVisibility() == View.GONE);
        // No app on the device plays audio.
        shadowOf(myVideos.getApplication()).checkActivities(true);

        // The index skips a leading ad so that playVideo gets the MP3 row.
        myVideos.playVideo(myVideos.videos.get(0).isAdPlaceholder() ? 1 : 0);
        assertEquals("Can not opnen file", ShadowToast.getTextOfLatestToast());
    }
}
