package jp.ixleria.ui.screen.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.PrefStore;
import app.game.binding.IdRes;
import jp.ixleria.ui.screen.ScreenTestSupport;
import jp.ixleria.ui.screen.WebviewActivity;
import jp.ixleria.ui.widget.webview.MyCustomWebView;

@RunWith(RobolectricTestRunner.class)
public class DudeActivityTest {

    private Application app;
    private PrefStore store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = ScreenTestSupport.freshStore();
    }

    private DudeActivity open() {
        Intent intent = new Intent(app, DudeActivity.class).putExtra("SOURCE", 2);
        return Robolectric.buildActivity(DudeActivity.class, intent).setup().get();
    }

    @Test
    public void loadsCampaignHtmlAndAnswersThePageBridge() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\","
                + "\"html\":\"https://promo.example/page?s={SOURCE}\"}]}");
        DudeActivity activity = open();
        ScreenTestSupport.idleUntil(() -> activity.findViewById(IdRes.myWebviewBanner) != null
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
        ScreenTestSupport.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void campaignWithoutHtmlCloses() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\"}]}");
        DudeActivity activity = open();
        ScreenTestSupport.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkCloses() throws Exception {
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\","
                + "\"html\":\"https://promo.example/page\"}]}");
        ScreenTestSupport.goOffline();
        DudeActivity activity = open();
        ScreenTestSupport.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
