/*
 * Robolectric tests for WebviewActivity. The open helper builds the activity from an intent that
 * may carry a "URL" extra and runs it through setup; each test then checks what the web view
 * loaded and whether the activity is finishing. Time moves only by idling the main looper. Store
 * links go through the web view's own installed WebViewClient, and the offline case uses
 * ScreenTest's goOffline.
 */
package jp.ixleria.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.game.binding.IdRes;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest extends ScreenTest {

    /**
     * With a null url no "URL" key is put at all, so the activity sees an absent extra rather than
     * an empty value.
     */
    private WebviewActivity open(String url) {
        Intent intent = new Intent(app, WebviewActivity.class);
        if (url != null) intent.putExtra("URL", url);
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsUrlAndClosesAfterTimeout() {
        WebviewActivity activity = open("https://promo.example/offer");
        WebView web = activity.findViewById(IdRes.myWebview);
        assertEquals("https://promo.example/offer", shadowOf(web).getLastLoadedUrl());

        // Idling 14 s and then 1 s more brackets the close: the activity is still open at 14 s and
        // finishing at 15 s, so the timeout falls in (14, 15] seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeLinkGoesToTheStoreAndCloses() {
        WebviewActivity activity = open("https://promo.example/offer");
        WebView web = activity.findViewById(IdRes.myWebview);
        String store = "market://details?id=com.example.one";

        // A true return means the client handled the market URI itself, by starting an ACTION_VIEW
        // intent for it and finishing, instead of letting the web view load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, store));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(store, opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesAtOnceWithoutUrlOrOffline() {
        assertTrue(open(null).isFinishing());

        // goOffline is called only after the first open, so only the second activity sees no
        // network.
        goOffline();
        WebviewActivity offline = open("https://promo.example/offer");
        assertTrue(offline.isFinishing());
        // A null last-loaded URL shows the offline activity finished without ever calling loadUrl.
        assertNull(shadowOf((WebView) offline.findViewById(IdRes.myWebview)).getLastLoadedUrl());
    }
}
