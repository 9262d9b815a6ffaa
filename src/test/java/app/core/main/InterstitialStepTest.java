/*
 * Calls MainApplication.showAd and showInterstitialAd with an AdCallback that records each
 * onDismissed value and a listener that counts onAdClosed. The own-campaign tests store
 * CoreTestSupport's config, give the application a current activity, then close the started
 * UtilizeActivity by running it through its lifecycle; that close must reach both the callback and
 * the listener. The last test drives UnityAdManager directly with the UnityAds class flag set to
 * report readiness.
 */
package app.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.interstitial.UnityAdManager;
import app.config.PrefStore;
import app.core.callback.AdCallback;
import com.squareup.picasso.PicassoProvider;
import jp.ixleria.data.network.model.sub.UnityAds;
import jp.ixleria.data.network.model.sub.among.RewardAmong;
import jp.ixleria.data.network.model.sub.refresh.InDura;
import jp.ixleria.ui.screen.owner.UtilizeActivity;

/**
 * The interstitial step as screens call it through the application.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialStepTest {

    private MainApplication app;
    private PrefStore store;
    /**
     * One entry per onDismissed call in order, so a test can tell a shown ad (true) from a
     * held-back one (false).
     */
    private final List<Boolean> dismissed = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onDismissed(boolean shown) {
            dismissed.add(shown);
        }
    };
    private int listenerHeardClose;

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.resetSingletons();
        // Android installs the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        app = (MainApplication) RuntimeEnvironment.getApplication();
        store = PrefStore.getOrCreateInstance(app);
        app.setAdListener(new MainApplication.AdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdClosed() {
                listenerHeardClose++;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        CoreTestSupport.resetSingletons();
    }

    private void storeOwnCampaign() {
        CoreTestSupport.storeOwnCampaign(store);
        // showAd then runs with this bare set-up Activity as the application's current activity.
        app.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static void close(Intent campaign) {
        // Runs UtilizeActivity from the started intent from create to destroy, the close the app
        // reacts to; idling then delivers what that close posted to the main thread.
        Robolectric.buildActivity(UtilizeActivity.class, campaign).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ownCampaignOpensUtilizeActivityAndItsCloseReachesCaller() {
        storeOwnCampaign();

        app.showAd(callback);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UtilizeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(app.isInterstitialShowing());
        // Nothing is dismissed while the campaign screen is still open.
        assertTrue(dismissed.isEmpty());

        close(started);

        // The close arrives once, as shown true, and the application listener hears one
        // onAdClosed.
        assertEquals(List.of(true), dismissed);
        assertEquals(1, listenerHeardClose);
        assertFalse(app.isInterstitialShowing());
    }

    @Test
    public void shownInterstitialHoldsBackTheNextWithinDuration() {
        storeOwnCampaign();
        InDura inDura = new InDura();
        // A duration of 3 is stored before the first ad, so the second request made right after
        // falls inside it.
        inDura.setDuration(3);
        store.setInDuraConfig(inDura);
        app.showAd(callback);
        close(shadowOf(app).getNextStartedActivity());

        app.showInterstitialAd(callback);

        // The held-back request still calls back at once, with false, and starts no activity.
        assertEquals(List.of(true, false), dismissed);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void readyUnityRewardReachesTheListener() {
        UnityAds unity = new UnityAds();
        unity.setFull("game-1");
        store.setUnityAdsConfig(unity);
        RewardAmong reward = new RewardAmong();
        reward.setUnity(1);
        store.setRewardAmongConfig(reward);
        UnityAdManager unityAds = new UnityAdManager(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> heard = new ArrayList<>();
        unityAds.setListener(() -> heard.add("reward"));

        // testReady is static, so finally clears it even if loadAds throws, keeping it out of
        // later tests.
        com.unity3d.ads.UnityAds.testReady = true;
        try {
            unityAds.loadAds();
        } finally {
            com.unity3d.ads.UnityAds.testReady = false;
        }

        // With reward unity at 1 and a ready placement, loadAds alone reaches the listener exactly
        // once.
        assertEquals(List.of("reward"), heard);
    }
}
