/*
 * Shared setup for the core and screen tests. resetSingletons nulls each listed class's static
 * instance field so the next access builds a fresh object on the current application;
 * storeOwnCampaign writes an among, in-house and campaign config into a given store.
 */
package app.core.main;

import java.lang.reflect.Field;

import ads.interstitial.InterstitialAdManager;
import ads.interstitial.MoPubManager;
import app.config.PrefStore;
import g.net.payload.NetworkChecker;
import jp.ixleria.data.network.model.sub.InHouse;
import jp.ixleria.data.network.model.sub.among.AppAmong;

/**
 * The framework's singletons outlive Robolectric's per-test application: each test starts them
 * on its own application and leaves none of its config behind.
 */
public final class CoreTestSupport {

    private CoreTestSupport() {
    }

    public static void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[] {PrefStore.class, NetworkChecker.class,
                InterstitialAdManager.class, MoPubManager.class}) {
            // Each listed class must declare a static field named instance; a rename throws
            // NoSuchFieldException and fails every test's setUp.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Interstitials on, all of them the app's own campaign, with one campaign stored. */
    public static void storeOwnCampaign(PrefStore store) {
        AppAmong among = new AppAmong();
        among.setEnable(1);
        // Only owner is given a share, 5, so it holds the whole among weight.
        among.setOwner(5);
        store.setAppAmongConfig(among);
        InHouse inHouse = new InHouse();
        inHouse.setInterstitial(1);
        store.setInHouseConfig(inHouse);
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.puzzle\",\"title\":[\"Puzzle\"],"
                + "\"short_des\":[\"Match\"],\"url\":\"https://example.com/p?s={SOURCE}\"}]}");
    }
}
