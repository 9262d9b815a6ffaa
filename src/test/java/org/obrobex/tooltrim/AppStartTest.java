package org.obrobex.tooltrim;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrobex.tooltrim.Activity.MainActivity;
import org.obrobex.tooltrim.ffmpeg.LanguagePrefs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.config.AppConfig;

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

    @Test
    public void launcherOpensSplashWithSavedLanguageThenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AndroidApplication);
        Resources res = app.getResources();
        String[] names = res.getStringArray(R.array.languages);
        String[] codes = res.getStringArray(R.array.language_codes);
        LanguagePrefs.setLanguage(app, names[1]);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        print("Splash", splash);
        assertEquals(codes[1], splash.getResources().getConfiguration().getLocales().get(0).getLanguage());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print("Home", home);
        assertTrue(home.getWindow().getDecorView().isShown());
    }

    private static void print(String screen, Activity activity) {
        StringBuilder shown = new StringBuilder();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("[" + screen + "] " + activity.getClass().getSimpleName() + ":" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), shown);
        }
    }
}
