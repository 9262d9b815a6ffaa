package app.core.main;

import java.lang.reflect.Field;

import ads.interstitial.InterstitialAdManager;
import ads.interstitial.MoPubManager;
import app.config.PrefStore;
import g.net.payload.NetworkChecker;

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
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
