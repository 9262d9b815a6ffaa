package org.obrobex.tooltrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.varako.convert.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrobex.tooltrim.ffmpeg.FileUtils;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Share screen: duration, size and path; an app that is not installed; More; the video row.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @After
    public void tearDown() {
        // Turned off after each test so the strict setting does not carry over into other tests
        // run in the same process.
        StrictMode.disableDeathOnFileUriExposure();
    }

    @Test
    public void showsTheFileAndSharesIt() throws Exception {
        // As Android does for an app that targets Android 7 or newer.
        StrictMode.enableDeathOnFileUriExposure();
        TestMedia.installMediaStore();
        File video = TestMedia.makeVideo(new File(StoragePaths.outputDirectory, "AVI_clip.mp4"), 3, "320x240", "sine");
        Intent intent = new Intent().putExtra("filename", video.getPath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        // The 3 s video gives "00:00:03 ", followed by FileUtils.toMegabytes of the file's byte
        // length and "Mb".
        assertEquals("00:00:03 " + FileUtils.toMegabytes((int) video.length()) + "Mb", share.detailsView.getText().toString());
        assertEquals("path: " + video.getPath(), share.pathView.getText().toString());

        share.findViewById(R.id.skype).performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("Skype App not found", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());

        share.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share.fileUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared URI must come from the media store that installMediaStore set up, not from
        // the file's path.
        assertTrue(share.fileUri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()));

        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        // Installing a package with Gmail's name is enough for the mail button to find it; Skype
        // had no such package, hence the dialog above.
        shadowOf(share.getPackageManager()).installPackage(gmail);
        share.findViewById(R.id.mail).performClick();
        send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", send.getPackage());
        assertEquals(share.fileUri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.video).performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertTrue(view.getDataString(), view.getDataString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()));
    }
}
