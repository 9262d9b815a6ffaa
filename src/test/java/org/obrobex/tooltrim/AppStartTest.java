/*
 * Drives the app's start under Robolectric, with the main looper paused so the tests decide when
 * posted work runs. The first test saves a language, builds whatever activity the launcher intent
 * names, and idles past the countdown. It then checks that the splash started MainActivity and is
 * finishing, and builds home from that very intent. The second test applies
 * CoreTestSupport.storeOwnCampaign to the PrefStore and makes the timer skip its last tick. It
 * then checks that UtilizeActivity opens, and that home is started exactly once, only after the ad
 * activity is destroyed. print and collect dump the visible texts of a screen.
 */
package org.obrobex.tooltrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.varako.convert.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrobex.tooltrim.Activity.MainActivity;
import org.obrobex.tooltrim.ffmpeg.LanguagePrefs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.config.AppConfig;
import app.config.PrefStore;
import app.core.main.CoreTestSupport;
import com.squareup.picasso.PicassoProvider;
import jp.ixleria.ui.screen.owner.UtilizeActivity;

/**
 * The start, as Android runs it: the launcher intent from the manifest opens Splash in the
 * application class, and after the countdown the home screen is on top. README's start command
 * runs this class; it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static {
        // The start's config refresh goes to this machine, where nothing listens: no ads.
        AppConfig.INSTANCE.setBaseUrl("http://127.0.0.1:1/more");
    }

    @Before
    @After
    public void resetFramework() throws Exception {
        CoreTestSupport.resetSingletons();
    }

    @Test
    public void launcherOpensSplashWithSavedLanguageThenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class the manifest names, so this fails if the
        // manifest names another one.
        assertTrue(app instanceof AndroidApplication);
        Resources res = app.getResources();
        // The two arrays are read as parallel: the display name at index 1 is saved, and the code
        // at the same index is what the splash's locale must show.
        String[] names = res.getStringArray(R.array.languages);
        String[] codes = res.getStringArray(R.array.language_codes);
        LanguagePrefs.setLanguage(app, names[1]);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        // Loaded by the name the intent carries, so the activity built is the one the manifest
        // launches, not a hard-coded class.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        print("Splash", splash);
        // setup() has already run create, start and resume, so the saved language must be applied
        // by then, as the first locale of the splash's own resources.
        assertEquals(codes[1], splash.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Runs the looper with the clock moved 6 s; the countdown must fit in that, or no activity
        // is started, next is null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the intent the splash started, so any extras it put there reach MainActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print("Home", home);
        assertTrue(home.getWindow().getDecorView().isShown());
    }

    @Test
    public void splashOpensAdAndHomeOnceWhenItsLastTickIsSkipped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        PrefStore store = PrefStore.getOrCreateInstance(app);
        CoreTestSupport.storeOwnCampaign(store);

        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // A busy main thread delays the timer, so its last tick is skipped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(4500));
        // The 4500 ms pass without the looper running, so the timer's next chance to run sees them
        // all at once; with this 1 s idle the splash has lived 5.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(UtilizeActivity.class.getName(), ad.getComponent().getClassName());

        // The ad covers the splash, then the splash is back on top.
        splash.pause().stop().restart().resume();
        // Six more seconds with the splash back on top must start nothing, so the splash does not
        // open home while the ad is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Destroying the ad activity is what lets home open; the idle runs what that destroy
        // posted.
        Robolectric.buildActivity(UtilizeActivity.class, ad).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second read being null shows home was started once, not once per path that could start
        // it.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void print(String screen, Activity activity) {
        StringBuilder shown = new StringBuilder();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("[" + screen + "] " + activity.getClass().getSimpleName() + ":" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are added, each quoted; a screen showing "OK" and "Cancel" prints
        // as [Home] MainActivity: "OK" "Cancel".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), shown);
        }
    }
}
