package jp.ixleria.ui.screen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config.PrefStore;
import app.rate.dialog.UpdateDialogFragment;
import g.net.payload.NetworkChecker;
import com.squareup.picasso.PicassoProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The framework's singletons outlive Robolectric's per-test application; each test starts them
 * again on its own application.
 */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    public static PrefStore freshStore() throws Exception {
        for (Class<?> c : new Class<?>[] {PrefStore.class, NetworkChecker.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        UpdateDialogFragment.Companion.setInstance(null);
        // Android installs the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return PrefStore.getOrCreateInstance(RuntimeEnvironment.getApplication());
    }

    public static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper, frames included, until done holds; loads finish on background threads.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(15);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
