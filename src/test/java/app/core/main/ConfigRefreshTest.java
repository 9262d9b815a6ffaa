/*
 * Runs MainApplication.refreshConfigIfDue against a MockWebServer and waits for the ad listener's
 * onAdReady, which both the success and the failure test expect exactly once. The first queued
 * reply carries the config under data and the second answers the follow-up tracking request. After
 * the wait the test reads back the recorded form post and the values PrefStore, DudeRepository and
 * the application now return.
 */
package app.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.AppConfig;
import app.config.DeviceUtils;
import app.config.PrefStore;
import g.net.payload.DudeRepository;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The config refresh against a server on 127.0.0.1: every section lands in PrefStore and the
 * listener hears of it; without a server the app goes on with nothing stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRefreshTest {

    /**
     * Every section the app stores is present here; the test wraps this text as a JSON string
     * under data, so the reply holds it escaped rather than as a nested object.
     */
    private static final String CONFIG = "{\"info\":{\"versioncode\":7,\"live\":1},"
            + "\"network\":{\"gg\":{\"enable\":1,\"full\":\"gg-full\",\"banner\":\"gg-banner\"},\"fb\":{\"enable\":0},"
            + "\"mopub\":{\"enable\":0},\"unity\":{\"enable\":0},\"inhouse\":{\"interstitial\":1,\"html5\":0}},"
            + "\"duration\":{\"in\":{\"refesh_data\":30,\"duration\":2},\"smartads\":{\"full_delay\":4}},"
            + "\"among\":{\"in\":{\"enable\":1,\"owner\":2,\"gg\":8},\"smartads\":{\"owner\":1},\"reward\":{\"fan\":3}},"
            + "\"campaings\":[{\"package_name\":\"com.example.puzzle\",\"title\":[\"Puzzle\"]}],\"sign\":\"s-1\","
            + "\"datas\":[{\"package_name\":\"com.example.chess\"}]}";

    private final MockWebServer server = new MockWebServer();
    private MainApplication app;
    private PrefStore store;
    /**
     * Counts onAdReady calls; the refresh runs off the main thread, so the counter is atomic.
     */
    private final AtomicInteger ready = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.resetSingletons();
        server.start();
        // Points the app at this server's /config path; the tracking request is expected at
        // /config/tracking beneath it.
        AppConfig.INSTANCE.setBaseUrl(server.url("/config").toString());
        app = (MainApplication) RuntimeEnvironment.getApplication();
        store = PrefStore.getOrCreateInstance(app);
        app.setAdListener(new MainApplication.AdListener() {
            public void onAdReady() { ready.incrementAndGet(); }
            public void onAdClosed() { }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        CoreTestSupport.resetSingletons();
    }

    /**
     * Polls up to 500 times with a 20 ms sleep, about ten seconds, idling the main looper each
     * round so callbacks posted there run, then requires exactly one onAdReady.
     */
    private void refreshAndWait() throws Exception {
        app.refreshConfigIfDue();
        for (int i = 0; i < 500 && ready.get() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ready.get());
    }

    @Test
    public void refreshStoresEverySectionAndTellsListener() throws Exception {
        server.enqueue(new MockResponse().setBody(new JSONObject().put("data", CONFIG).toString()));
        // Reply for the second request, the tracking post sent after the config is stored.
        server.enqueue(new MockResponse().setBody("{\"status\":1}"));

        refreshAndWait();

        RecordedRequest request = server.takeRequest();
        assertEquals("/config", request.getPath());
        String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        // After URL decoding the body reads datas=<json>&token=<hash>; the token must be the md5
        // of the datas text followed by the sign key, and the JSON must carry PrefStore's device
        // id.
        String datas = body.substring("datas=".length(), body.indexOf("&token="));
        assertEquals(DeviceUtils.INSTANCE.md5(datas + AppConfig.INSTANCE.getSignKey()),
                body.substring(body.indexOf("&token=") + 7));
        assertEquals(store.getDeviceId(), new JSONObject(datas).getString("device_id"));
        assertEquals("/config/tracking", server.takeRequest().getPath());

        // The assertions below read each section of CONFIG back: info, the gg and inhouse network
        // blocks, the among and duration blocks, sign, campaings and datas.
        assertTrue(app.isInitComplete());
        assertFalse(app.isRefreshDue());
        assertTrue(store.isInstallSuccess());
        assertEquals(7, store.getAppInfoConfig().getVersioncode());
        assertEquals("gg-full", store.getGgConfig().getFull());
        assertEquals(1, store.getInHouseConfig().getInterstitial());
        assertEquals(8, store.getAppAmongConfig().getGg());
        // The smartads among block is checked as the raw JSON stored under KEY_DudeAmong_CONFIG,
        // by its owner value.
        assertTrue(store.getStringValue("KEY_DudeAmong_CONFIG").contains("\"owner\":1"));
        // reward.fan in the config comes back from getFb as 3.
        assertEquals(3, store.getRewardAmongConfig().getFb());
        assertEquals(30, store.getInDuraConfig().getRefesh_data());
        assertTrue(store.getStringValue("KEY_DuduDura_CONFIG").contains("\"full_delay\":4"));
        assertEquals("s-1", store.getSign());
        assertEquals("com.example.puzzle", DudeRepository.fetchFilteredList(app).getCampaigns().get(0).getPackageName());
        assertEquals("com.example.chess", app.getPromoApps().get(0).getPackageName());
    }

    @Test
    public void noServerLeavesAppWithoutAds() throws Exception {
        // With the server shut down the request fails, yet refreshAndWait still requires one
        // onAdReady.
        server.shutdown();

        refreshAndWait();

        // A failed refresh leaves init incomplete, the refresh still due and no campaign list.
        assertFalse(app.isInitComplete());
        assertTrue(app.isRefreshDue());
        assertEquals(null, DudeRepository.fetchFilteredList(app));
    }
}
