/*
 * Base for the screen tests: startFramework drops leftover singletons, sets up the Picasso
 * provider and opens PrefStore on the test's application, which subclasses use as app and store.
 * dropSingletons is the @After step and also runs first in startFramework.
 */
package jp.ixleria.ui.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config.PrefStore;
import app.core.main.CoreTestSupport;
import app.rate.dialog.UpdateDialogFragment;

/**
 * The framework's singletons outlive Robolectric's per-test application: each test starts them on
 * its own application and drops them afterwards, so no stored config reaches another test.
 */
public abstract class ScreenTest {

    protected Application app;
    protected PrefStore store;

    @Before
    public void startFramework() throws Exception {
        // Run before each test too, so singletons left by a test class that does not extend this
        // one are gone as well.
        dropSingletons();
        app = RuntimeEnvironment.getApplication();
        // Android installs the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        store = PrefStore.getOrCreateInstance(app);
    }

    @After
    public void dropSingletons() throws Exception {
        CoreTestSupport.resetSingletons();
        // UpdateDialogFragment keeps its own instance through its Companion, which resetSingletons
        // leaves untouched.
        UpdateDialogFragment.Companion.setInstance(null);
    }

    protected void goOffline() {
        // Clears the active network so ConnectivityManager reports none.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper, frames included, until done holds; loads finish on background threads.
     */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 10 ms looper time and a 15 ms sleep, about 10 s of real time; it
        // returns without failing if done never holds, leaving the caller's assertion to fail.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(15);
        }
        // A final idle runs whatever the last round posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
