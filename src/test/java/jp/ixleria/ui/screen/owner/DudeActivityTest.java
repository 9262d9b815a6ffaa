package jp.ixleria.ui.screen.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.binding.IdRes;
import jp.ixleria.ui.screen.ScreenTest;
import jp.ixleria.ui.screen.WebviewActivity;
import jp.ixleria.ui.widget.webview.MyCustomWebView;

@RunWith(RobolectricTestRunner.class)
public class DudeActivityTest extends ScreenTest {

    private DudeActivity open() {
        Intent intent = new Intent(app, DudeActivity.class).putExtra("SOURCE", 2);
        return Robolectric.buildActivity(DudeActivity.class, intent).setup().get();
    }

    @Test
    public void loadsCampaignHtmlAndAnswersThePageBridge() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\","
                + "\"html\":\"https://promo.example/page?s={SOURCE}\"}]}");
        DudeActivity activity = open();
        idleUntil(() -> activity.findViewById(IdRes.myWebviewBanner) != null
                && shadowOf((MyCustomWebView) activity.findViewById(IdRes.myWebviewBanner)).getLastLoadedUrl() != null);
        MyCustomWebView web = activity.findViewById(IdRes.myWebviewBanner);
        assertEquals("https://promo.example/page?s=2", shadowOf(web).getLastLoadedUrl());

        MyCustomWebView.JsBridge bridge = (MyCustomWebView.JsBridge) shadowOf(web).getJavascriptInterface("mobileWorld");
        bridge.goLink("https://promo.example/go");
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://promo.example/go", link.getStringExtra("URL"));
        assertFalse(activity.isFinishing());

        bridge.Close();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void campaignWithoutHtmlCloses() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\"}]}");
        DudeActivity activity = open();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkCloses() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\","
                + "\"html\":\"https://promo.example/page\"}]}");
        goOffline();
        DudeActivity activity = open();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
