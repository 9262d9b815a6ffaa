/*
 * Robolectric tests that start the real home screen, MainActivity, and watch its NativeAdsLayout
 * choose an ad source from PrefStore config. Each test turns on one source in the shared
 * PrefStore: the in-house campaign list, AdMob, Facebook or MoPub. It puts a ready ad in that
 * SDK's static testAd field, builds the activity, then uses loaded to run the main looper until
 * the slot reports success. A MockWebServer answers every request with 404 so the screen's config
 * refresh changes nothing. @After restores the base URL and clears every testAd, so neither leaks
 * into the next test.
 */
package jp.ixleria.ui.widget.medium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.mopub.nativeads.MoPubNative;
import com.varako.convert.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrobex.tooltrim.Activity.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.AppConfig;
import app.config.PrefStore;
import jp.ixleria.data.network.model.sub.AppInFor;
import jp.ixleria.data.network.model.sub.Fb;
import jp.ixleria.data.network.model.sub.Gg;
import jp.ixleria.data.network.model.sub.Mopub;
import jp.ixleria.data.network.model.sub.InHouse;

/**
 * The home screen's native ad slot: load() tries the stored networks in order and shows the first
 * that loads, else reports failure and leaves the banner image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en") // the home screen's language already applied, so it is not recreated
public class NativeAdsLayoutTest {

    /**
     * Two campaigns: com.example.installed is installed by the in-house test and skipped, so
     * "Puzzle Quest" is shown. Its referrer={SOURCE}-{ADS_TYPE} is filled as referrer=1-native.
     */
    private static final String CAMPAIGNS = "{\"status\":1,\"campaings\":["
            + "{\"title\":[\"Installed Game\"],\"short_des\":[\"Already here\"],\"action_button\":\"Open\","
            + "\"package_name\":\"com.example.installed\",\"url\":\"https://play.google.com/store/apps/details?id=com.example.installed\"},"
            + "{\"title\":[\"Puzzle Quest\"],\"short_des\":[\"Match three\"],\"action_button\":\"Install\",\"rate\":4.5,"
            + "\"package_name\":\"com.example.puzzle\","
            + "\"url\":\"https://play.google.com/store/apps/details?id=com.example.puzzle&referrer={SOURCE}-{ADS_TYPE}\"}]}";

    private final MockWebServer server = new MockWebServer();
    private String baseUrl;
    private PrefStore store;

    @Before
    public void nothingEnabled() throws Exception {
        // The screen's config refresh finds no config here and keeps the stored one.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets a 404, whatever the request.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The current base URL is saved because AppConfig.INSTANCE is shared across tests, and
        // @After must put it back.
        baseUrl = AppConfig.INSTANCE.getBaseUrl();
        // From here on, the app's network calls go to the mock server under "/more".
        AppConfig.INSTANCE.setBaseUrl(server.url("/more").toString());
        // PrefStore is one instance for the whole run, so every test starts from the same empty config.
        store = PrefStore.getOrCreateInstance(RuntimeEnvironment.getApplication());
        // Tests that need initialisation marked as done set this back to true themselves; the
        // AdMob, Facebook and MoPub tests leave it false.
        store.setInitDone(false);
        store.setToopMax("");
        // An empty InHouse object rather than null, with no in-house native ad enabled, which the
        // nothing-enabled test relies on.
        store.setInHouseConfig(new InHouse());
        store.setGgConfig(null);
        store.setFbConfig(null);
        store.setMopubConfig(null);
        AppInFor info = new AppInFor();
        info.setLive(1);
        store.setAppInfoConfig(info);
    }

    @After
    public void clearTestAds() throws Exception {
        AppConfig.INSTANCE.setBaseUrl(baseUrl);
        server.shutdown();
        // The testAd fields are static and outlive a single test, so each one is nulled to keep
        // one test's ad from being served in the next.
        AdLoader.testAd = null;
        NativeAdBase.testAd = null;
        MoPubNative.testAd = null;
    }

    @Test
    public void ownCampaignShowsInPlaceOfBannerAndItsButtonOpensTheLink() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.applicationInfo.uid = 10077;
        // Installing com.example.installed makes the first campaign count as installed, so the
        // slot shows the second one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        store.setInitDone(true);
        store.setToopMax(CAMPAIGNS);
        InHouse inHouse = new InHouse();
        // In-house native is the only source enabled in this test; the SDK configs stay null from
        // @Before.
        inHouse.setNativeEnable(1);
        store.setInHouseConfig(inHouse);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NativeAdsLayout slot = loaded(home);

        // The chosen ad view is the first child of nativeAdContainer.
        View ad = slot.nativeAdContainer.getChildAt(0);
        assertTrue(ad instanceof DataNativeAdView);
        TextView cta = ad.findViewById(R.id.cta);
        assertEquals("Puzzle Quest", ((TextView) ad.findViewById(R.id.primary)).getText().toString());
        assertEquals("Install", cta.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.imageBanner).getVisibility());

        cta.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Worked example: {SOURCE} becomes 1 and {ADS_TYPE} becomes "native", giving
        // referrer=1-native.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle&referrer=1-native",
                opened.getDataString());
    }

    @Test
    public void withNothingEnabledTheSlotFailsAndTheBannerShows() {
        store.setInitDone(true);
        store.setToopMax(CAMPAIGNS);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No polling loop here: the failed state is read after a single pass over the queued
        // main-thread work.
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdsLayout slot = home.findViewById(R.id.myNativeAdsLayout);

        // A failed slot stays unloaded, hidden and empty, and the banner image stays visible.
        assertFalse(slot.isLoaded());
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.nativeAdContainer.getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageBanner).getVisibility());
    }

    @Test
    public void adMobAdRendersItsHeadline() throws Exception {
        Gg gg = new Gg();
        gg.setEnable(1);
        gg.setNativeAds("gg-native");
        store.setGgConfig(gg);
        UnifiedNativeAd ad = new UnifiedNativeAd();
        ad.setHeadline("Fast Notes");
        ad.setCallToAction("Get");
        // The loader hands this prepared ad back, so the headline and call to action below are
        // known in advance.
        AdLoader.testAd = ad;

        View shown = shownAd(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertTrue(shown instanceof AdMobNativeView);
        assertEquals("Fast Notes", ((TextView) shown.findViewById(R.id.primary)).getText().toString());
        assertEquals("Get", ((TextView) shown.findViewById(R.id.cta)).getText().toString());
    }

    @Test
    public void facebookAdRendersItsAdvertiser() throws Exception {
        Fb fb = new Fb();
        fb.setEnable(1);
        fb.setNativeAds("fb-native");
        store.setFbConfig(fb);
        // The placement id passed here is the same one set in fb.setNativeAds above.
        NativeAd ad = new NativeAd(RuntimeEnvironment.getApplication(), "fb-native");
        ad.setAdvertiserName("Word Hunt");
        ad.setAdCallToAction("Play");
        NativeAdBase.testAd = ad;

        View shown = shownAd(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertTrue(shown instanceof FacebookNativeView);
        assertEquals("Word Hunt", ((TextView) shown.findViewById(R.id.primary)).getText().toString());
        assertEquals("Play", ((TextView) shown.findViewById(R.id.cta)).getText().toString());
    }

    @Test
    public void moPubAdRendersItsTitle() throws Exception {
        Mopub mopub = new Mopub();
        mopub.setEnable(1);
        mopub.setNativeAds("mopub-native");
        store.setMopubConfig(mopub);
        // Fully qualified because the name NativeAd is already taken by the Facebook import.
        com.mopub.nativeads.NativeAd ad = new com.mopub.nativeads.NativeAd();
        ad.setTitle("Recipe Box");
        ad.setCallToAction("Cook");
        MoPubNative.testAd = ad;

        View shown = shownAd(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertTrue(shown instanceof MoPubNativeAdView);
        assertEquals("Recipe Box", ((TextView) shown.findViewById(R.id.primary)).getText().toString());
        assertEquals("Cook", ((TextView) shown.findViewById(R.id.cta)).getText().toString());
    }

    /** The ad view the slot shows, once it reported success in place of the banner image. */
    private static View shownAd(MainActivity home) throws InterruptedException {
        NativeAdsLayout slot = loaded(home);
        // Success also means the banner image was hidden to make room for the ad.
        assertEquals(View.GONE, home.findViewById(R.id.imageBanner).getVisibility());
        return slot.nativeAdContainer.getChildAt(0);
    }

    /** Runs the main thread until the slot has loaded (own campaigns are read off it first). */
    private static NativeAdsLayout loaded(MainActivity home) throws InterruptedException {
        NativeAdsLayout slot = home.findViewById(R.id.myNativeAdsLayout);
        // At most 500 rounds, each an idle plus a 10 ms sleep, or about 5 s of wall time before
        // the assert fails; the sleep gives off-thread work time to post its result.
        for (int i = 0; i < 500 && !slot.isLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(slot.isLoaded());
        // A loaded slot must also be visible, not just flagged as loaded.
        assertEquals(View.VISIBLE, slot.getVisibility());
        return slot;
    }
}
