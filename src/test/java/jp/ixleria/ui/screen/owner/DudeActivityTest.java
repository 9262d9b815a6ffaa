/*
 * Robolectric tests for DudeActivity. The activity reads the campaign JSON stored through
 * ScreenTest's store.setToopMax and loads the campaign's "html" URL into a MyCustomWebView, with
 * {SOURCE} filled from the intent's "SOURCE" extra. It exposes a "mobileWorld" JavaScript bridge
 * to the page. Loading is not immediate, so tests poll with idleUntil before reading views. The
 * cases are the bridge's goLink and Close calls, main-frame versus sub-resource load errors,
 * teardown before the timeout, and closing when the campaign has no html or the device is offline.
 */
package jp.ixleria.ui.screen.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.game.binding.IdRes;
import jp.ixleria.ui.screen.ScreenTest;
import jp.ixleria.ui.screen.WebviewActivity;
import jp.ixleria.ui.widget.webview.MyCustomWebView;

@RunWith(RobolectricTestRunner.class)
public class DudeActivityTest extends ScreenTest {

    /**
     * SOURCE 2 is what the html template's placeholder becomes: page?s={SOURCE} is loaded as
     * page?s=2.
     */
    private DudeActivity open() {
        Intent intent = new Intent(app, DudeActivity.class).putExtra("SOURCE", 2);
        return Robolectric.buildActivity(DudeActivity.class, intent).setup().get();
    }

    @Test
    public void loadsCampaignHtmlAndAnswersThePageBridge() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\","
                + "\"html\":\"https://promo.example/page?s={SOURCE}\"}]}");
        DudeActivity activity = open();
        // Polls for both the banner view and a loaded URL, because the URL assertion that follows
        // needs loadUrl to have happened, not just the view to exist.
        idleUntil(() -> activity.findViewById(IdRes.myWebviewBanner) != null
                && shadowOf((MyCustomWebView) activity.findViewById(IdRes.myWebviewBanner)).getLastLoadedUrl() != null);
        MyCustomWebView web = activity.findViewById(IdRes.myWebviewBanner);
        assertEquals("https://promo.example/page?s=2", shadowOf(web).getLastLoadedUrl());

        // The bridge is fetched by the name it is registered under and called directly, the same
        // way page script would call it.
        MyCustomWebView.JsBridge bridge = (MyCustomWebView.JsBridge) shadowOf(web).getJavascriptInterface("mobileWorld");
        bridge.goLink("https://promo.example/go");
        // Idling lets any main-thread work queued by goLink run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The link is started through the application (shadowOf(app)), not the activity; it
        // targets WebviewActivity with the address in its "URL" extra and leaves DudeActivity
        // open.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://promo.example/go", link.getStringExtra("URL"));
        assertFalse(activity.isFinishing());

        // Close does not finish the activity synchronously, so the test polls until isFinishing
        // turns true.
        bridge.Close();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyAFailedMainPageCloses() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\","
                + "\"html\":\"https://promo.example/page\"}]}");
        DudeActivity activity = open();
        idleUntil(() -> activity.findViewById(IdRes.myWebviewBanner) != null);
        MyCustomWebView web = activity.findViewById(IdRes.myWebviewBanner);
        // An anonymous WebResourceError that reports a host lookup failure, used for both calls
        // below.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };

        // The same error on a sub-resource (the logo image request) leaves the activity open; only
        // the second, main-frame call makes it finish.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), error);
        assertFalse(activity.isFinishing());
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), error);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheTimeoutStopsIt() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\","
                + "\"html\":\"https://promo.example/page\"}]}");
        // The controller is kept so the test can later drive the activity's lifecycle to
        // destroyed.
        ActivityController<DudeActivity> controller = Robolectric.buildActivity(DudeActivity.class,
                new Intent(app, DudeActivity.class).putExtra("SOURCE", 2)).setup();
        idleUntil(() -> controller.get().findViewById(IdRes.myWebviewBanner) != null
                && shadowOf((MyCustomWebView) controller.get().findViewById(IdRes.myWebviewBanner)).getLastLoadedUrl() != null);

        // The activity is destroyed before the looper is advanced; with no assertion, the test
        // passes only if the queued work that then runs throws nothing.
        controller.pause().stop().destroy();
        // The page never reported progress, so a timeout still posted would reach a fragment with no activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    /**
     * The two requests differ only in isForMainFrame; the URL follows that flag, so one looks like
     * the page itself and the other like one of its images.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(mainFrame ? "https://promo.example/page" : "https://promo.example/logo.png"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void campaignWithoutHtmlCloses() throws Exception {
        // The campaign has a package but no "html" key, which leaves the activity nothing to load,
        // so it finishes by itself.
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\"}]}");
        DudeActivity activity = open();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkCloses() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\","
                + "\"html\":\"https://promo.example/page\"}]}");
        // A valid html campaign is stored and only the network is taken away before the activity
        // starts, so missing connectivity is the one reason left for it to finish.
        goOffline();
        DudeActivity activity = open();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
