/*
 * Runs the startup flow on StartScreen with app info and in-house config written to PrefStore
 * beforehand, then waits for the UpdateDialog or Suggest fragment it adds. The local server
 * answers every request with 404 and tearDown restores the base URL read when the test object was
 * built. The last test replaces that answer with a delayed config reply and walks the launcher
 * path from Splash to MainActivity.
 */
package jp.ixleria.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.obrobex.tooltrim.Splash;
import org.obrobex.tooltrim.Activity.MainActivity;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.game.binding.IdRes;
import app.game.binding.StringRes;
import app.rate.dialog.SuggestAppDialogFragment;
import jp.ixleria.data.network.model.sub.AppInFor;
import jp.ixleria.data.network.model.sub.InHouse;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A screen that runs the startup flow; the config server answers nothing, so the stored config
 * decides. The start from the launcher gets its config from the server after Splash is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupDialogsTest extends ScreenTest {

    public static class StartScreen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The flow starts in onCreate, so building the activity with setup() is enough to
            // trigger it.
            runStartupFlow();
        }
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * Read when the test object is built, before answerNothing changes it, so tearDown can restore
     * the shared AppConfig for later tests.
     */
    private final String baseUrl = AppConfig.INSTANCE.getBaseUrl();

    @Before
    public void answerNothing() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // 404 for every path, config and tracking alike.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        AppConfig.INSTANCE.setBaseUrl(server.url("/more").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppConfig.INSTANCE.setBaseUrl(baseUrl);
    }

    /**
     * In these tests versionCode 5 brings up the update dialog and 1 does not; forceUpdate 1
     * switches its message to force_update; nextone is the URL the update button opens.
     */
    private void storeAppInfo(int versionCode, int forceUpdate, String nextone) {
        AppInFor info = new AppInFor();
        info.setVersioncode(versionCode);
        info.setForce_update(forceUpdate);
        info.setNextone(nextone);
        store.setAppInfoConfig(info);
    }

    /**
     * suggestionApp 1 suggests the stored campaign and showNow 1 an entry from the apps list, as
     * the two suggestion tests expect.
     */
    private void storeSuggestion(int suggestionApp, int showNow) {
        InHouse inHouse = new InHouse();
        inHouse.setAds_suggestion_app(suggestionApp);
        inHouse.setShow_now(showNow);
        store.setInHouseConfig(inHouse);
    }

    private static Fragment awaitFragment(AppCompatActivity screen, String tag) throws Exception {
        FragmentManager fm = screen.getSupportFragmentManager();
        // Dialogs arrive through posted work and background loads, so the looper is run until the
        // tag appears; if it never does, null is returned and the caller's getDialog call throws.
        idleUntil(() -> fm.findFragmentByTag(tag) != null);
        return fm.findFragmentByTag(tag);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionShowsOptionalUpdateWhoseButtonOpensNextone() throws Exception {
        storeAppInfo(5, 0, "https://promo.example/new");
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();

        Dialog dialog = ((DialogFragment) awaitFragment(screen, "UpdateDialog")).getDialog();
        // An optional update shows the suggest_update text.
        assertEquals(screen.getString(StringRes.suggest_update), text(dialog, IdRes.myTextViewMsg));
        dialog.findViewById(IdRes.myButtonUpdate).performClick();
        // Dismissal is asynchronous, so the test waits for the fragment to go before reading the
        // started activity.
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog") == null);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
        // The nextone URL must reach WebviewActivity under the extra key URL.
        assertEquals("https://promo.example/new", opened.getStringExtra("URL"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
    }

    @Test
    public void closeDismissesOptionalUpdate() throws Exception {
        storeAppInfo(5, 0, null);
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();

        Dialog dialog = ((DialogFragment) awaitFragment(screen, "UpdateDialog")).getDialog();
        dialog.findViewById(IdRes.myImageButtonClose).performClick();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog") == null);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
        // Close starts no activity and leaves the screen running.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forcedUpdateSaysSo() throws Exception {
        storeAppInfo(5, 1, null);
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();

        Dialog dialog = ((DialogFragment) awaitFragment(screen, "UpdateDialog")).getDialog();
        // forceUpdate 1 keeps the same dialog tag but swaps the message to force_update.
        assertEquals(screen.getString(StringRes.force_update), text(dialog, IdRes.myTextViewMsg));
    }

    @Test
    public void currentVersionSuggestsStoredCampaignOncePerRun() throws Exception {
        storeAppInfo(1, 0, null);
        storeSuggestion(1, 0);
        // The campaign goes under the campaings key; its first title entry must become the dialog
        // title.
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.one\",\"title\":[\"One\"],"
                + "\"url\":\"https://play.google.com/store/apps/details?id=com.example.one\"}]}");
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();

        Dialog dialog = ((SuggestAppDialogFragment) awaitFragment(screen, "Suggest")).getDialog();
        assertEquals("One", text(dialog, IdRes.myTextViewTitle));

        // Running the update check again on the same screen must not add a second suggestion.
        screen.checkUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts by type rather than by tag, so a second suggestion under another tag would still
        // be caught.
        long shown = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SuggestAppDialogFragment).count();
        assertEquals(1, shown);
    }

    @Test
    public void showNowSuggestsAnAppFromTheAppsList() throws Exception {
        storeAppInfo(1, 0, null);
        storeSuggestion(0, 1);
        // The apps list is stored under datas; the entry's title must show in the dialog.
        store.setAppsForApp("{\"datas\":[{\"package_name\":\"com.example.app\",\"title\":[\"Listed\"],"
                + "\"url\":\"https://play.google.com/store/apps/details?id=com.example.app\"}]}");
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();

        Dialog dialog = ((SuggestAppDialogFragment) awaitFragment(screen, "Suggest")).getDialog();
        assertEquals("Listed", text(dialog, IdRes.myTextViewTitle));
    }

    @Test
    public void suggestionWithoutCampaignClosesItself() throws Exception {
        storeAppInfo(1, 0, null);
        storeSuggestion(0, 0);
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();

        // Shown by hand with a null campaign; by the next idle the fragment must have removed
        // itself.
        SuggestAppDialogFragment.newInstance(null, false).show(screen.getSupportFragmentManager(), "Suggest");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.getSupportFragmentManager().findFragmentByTag("Suggest"));
    }

    @Test
    public void updateShowsWhenTheConfigAnswersAfterSplashIsGone() throws Exception {
        // Holds every reply until Splash is destroyed, so the config cannot arrive while Splash is
        // still up.
        CountDownLatch splashGone = new CountDownLatch(1);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The reply comes 0.8 s after Splash is destroyed, however long the screens take.
                splashGone.await(10, TimeUnit.SECONDS);
                // Tracking posts get a status reply; any other request gets a config whose data
                // string holds only info.versioncode 4.
                String body = request.getPath().endsWith("/tracking") ? "{\"status\":1}"
                        : "{\"data\":\"{\\\"info\\\":{\\\"versioncode\\\":4}}\"}";
                // The 800 ms header delay starts only after the latch opens, so the reply lands
                // after MainActivity is built and Splash is gone.
                return new MockResponse().setBody(body).setHeadersDelay(800, TimeUnit.MILLISECONDS);
            }
        });
        // Starts from the launcher intent so Splash takes the same path as a launch from the home
        // screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, launch).setup();
        // Six seconds of looper time let Splash move on; the intent it started is used to build
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        // Splash is destroyed before the latch opens, so the reply arrives with only MainActivity
        // alive.
        splash.pause().stop().destroy();
        splashGone.countDown();

        // The update dialog must appear on MainActivity although the refresh began under Splash.
        Dialog dialog = ((DialogFragment) awaitFragment(home, "UpdateDialog")).getDialog();
        assertEquals(home.getString(StringRes.suggest_update), text(dialog, IdRes.myTextViewMsg));
    }
}
