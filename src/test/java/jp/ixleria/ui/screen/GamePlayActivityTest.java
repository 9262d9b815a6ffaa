/*
 * Launches GamePlayActivity from intent extras and a header value kept in PrefStore, then checks
 * its WebView and controls through Robolectric's WebView shadow. The first test follows the load:
 * URL and header on the request, title and orientation from extras, the start button shown once
 * the page reports finished, and close finishing the screen. The second hands the page's file
 * chooser a picker intent and feeds a result back through the activity.
 */
package jp.ixleria.ui.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.binding.IdRes;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest extends ScreenTest {

    @Test
    public void playsHomeUrlWithHeaderAndShowsStartOnceLoaded() throws Exception {
        // Stored under key_game_data_header, this value is expected as the log header on the page
        // request.
        store.setString("key_game_data_header", "player-7");
        Intent intent = new Intent(app, GamePlayActivity.class)
                .putExtra("url_home", "games.example/tower")
                .putExtra("title", "Tower")
                .putExtra("rotate", 1);
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();

        WebView web = activity.findViewById(IdRes.myWebview);
        assertEquals("http://games.example/tower", shadowOf(web).getLastLoadedUrl());
        assertEquals(Collections.singletonMap("log", "player-7"), shadowOf(web).getLastAdditionalHttpHeaders());
        assertEquals("Tower", ((TextView) activity.findViewById(IdRes.myTextViewTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.myImageViewLogo).getVisibility());
        // rotate 1 must request landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        View start = activity.findViewById(IdRes.myButtonStartGame);
        View loading = activity.findViewById(IdRes.layoutLoading);
        assertEquals(View.INVISIBLE, start.getVisibility());
        // Calls the activity's own WebViewClient as if the page had finished; only this reveals
        // the start button.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://games.example/tower");
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Start hides the loading layer as INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, loading.getVisibility());

        // The close image must finish the activity.
        activity.findViewById(IdRes.imageClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChosenForThePageReachesIt() {
        store.setString("key_game_data_header", "player-7");
        Intent intent = new Intent(app, GamePlayActivity.class).putExtra("url_home", "games.example/tower");
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        WebView web = activity.findViewById(IdRes.myWebview);
        // The same Intent object is returned by createIntent and passed to receiveResult, so the
        // shadow matches the result to the request the activity started.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return pick; }
        };
        // One-slot array so the lambda can store the Uri array it receives.
        Uri[][] received = new Uri[1][];

        // true means the chooser request was taken and the callback will be called later.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> received[0] = uris, params));
        Uri photo = Uri.parse("content://media/external/images/1");
        // A result with a single data Uri must reach the page as a one-element array.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[] {photo}, received[0]);
    }
}
