/*
 * Robolectric tests for UtilizeActivity, which shows stored campaigns whose apps are not installed
 * and opens a campaign's link with placeholders filled. installOwnedApp runs before each test and
 * puts com.example.owned in the shadow package manager, so that campaign counts as installed. The
 * open helper launches through UtilizeActivity.start and rebuilds the activity from the exact
 * intent that call produced. The tests cover the action button and the return from the link, the
 * close button, a detail fragment with no campaign, DudeModel parceling, and leaving when every
 * campaign is installed.
 */
package jp.ixleria.ui.screen.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.game.binding.IdRes;
import jp.ixleria.data.model.DudeModel;
import jp.ixleria.ui.screen.ScreenTest;
import jp.ixleria.ui.screen.dude.DudeDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class UtilizeActivityTest extends ScreenTest {

    /**
     * Two campaigns: the first is installed before each test and is skipped, so "One" is shown. In
     * its url, {SOURCE} and {ADS_TYPE} become s=1 (from start(app, 1)) and t=full.
     */
    private static final String CAMPAIGNS = "{\"campaings\":["
            + "{\"package_name\":\"com.example.owned\",\"title\":[\"Owned\"],\"short_des\":[\"x\"],"
            + "\"url\":\"https://play.google.com/store/apps/details?id=com.example.owned\"},"
            + "{\"package_name\":\"com.example.one\",\"title\":[\"One\"],\"short_des\":[\"Game one\"],"
            + "\"action_button\":\"Install\","
            + "\"url\":\"https://play.google.com/store/apps/details?id=com.example.one&s={SOURCE}&t={ADS_TYPE}\"}]}";

    @Before
    public void installOwnedApp() {
        // The PackageInfo carries an ApplicationInfo with the same package name, so anything
        // looking the package up finds a complete record.
        PackageInfo owned = new PackageInfo();
        owned.packageName = "com.example.owned";
        owned.applicationInfo = new android.content.pm.ApplicationInfo();
        owned.applicationInfo.packageName = owned.packageName;
        owned.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(owned);
    }

    private ActivityController<UtilizeActivity> open() {
        // start only asks the application to launch the activity; the captured intent is then fed
        // to buildActivity, so the activity runs with exactly the extras start put in.
        UtilizeActivity.start(app, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UtilizeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(UtilizeActivity.class, started).setup();
    }

    @Test
    public void showsCampaignNotInstalledAndOpensItsFilledLinkThenLeavesOnReturn() throws Exception {
        store.setToopMax(CAMPAIGNS);
        ActivityController<UtilizeActivity> controller = open();
        UtilizeActivity activity = controller.get();
        // Campaign views appear only after the stored campaigns are processed, so the test polls
        // for the action button before reading the title.
        idleUntil(() -> activity.findViewById(IdRes.myButtonAction) != null);

        TextView title = activity.findViewById(IdRes.myTextViewTitle);
        assertEquals("One", title.getText().toString());
        activity.findViewById(IdRes.myButtonAction).performClick();

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Worked example: {SOURCE} becomes 1, the value passed to start(app, 1), and {ADS_TYPE}
        // becomes "full" on this screen.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.one&s=1&t=full",
                store.getDataString());
        // isLinkOpened records the click, so the next resume knows the user is returning from the
        // opened link.
        assertTrue(activity.isLinkOpened());
        assertFalse(activity.isFinishing());

        // A full trip through stop and back to resume with the link flag set makes the activity
        // finish.
        controller.pause().stop().restart().start().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonLeaves() throws Exception {
        store.setToopMax(CAMPAIGNS);
        UtilizeActivity activity = open().get();
        idleUntil(() -> activity.findViewById(IdRes.myButtonClose) != null);

        View close = activity.findViewById(IdRes.myButtonClose);
        assertNotNull(close);
        close.performClick();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailTapWithNoCampaignShownOpensNothing() {
        // No campaign stored: the detail never receives one to show.
        UtilizeActivity activity = open().get();
        DudeDetailFragment detail = new DudeDetailFragment();
        // The fragment receives the same extras the activity was started with, but with no
        // campaign stored there is nothing for it to show.
        detail.setArguments(activity.getIntent().getExtras());
        activity.getSupportFragmentManager().beginTransaction().replace(IdRes.content, detail).commitNow();

        // With no campaign bound, the action button starts nothing, so getNextStartedActivity
        // returns null.
        detail.requireView().findViewById(IdRes.myButtonAction).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void campaignComesBackFromAParcel() {
        // Gson fills the model from the JSON keys; a float rate and a two-item title list check
        // that non-string fields survive the parcel as well.
        DudeModel model = new Gson().fromJson("{\"package_name\":\"com.example.one\",\"rate\":4.5,"
                + "\"title\":[\"One\",\"Uno\"],\"url\":\"https://promo.example/one\"}", DudeModel.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(model, 0);
        // The read must start from position 0; after writing, the position sits past the data just
        // written.
        parcel.setDataPosition(0);

        DudeModel back = parcel.readParcelable(DudeModel.class.getClassLoader());
        assertEquals("com.example.one", back.getPackageName());
        // A zero delta means the rate has to come back as exactly 4.5.
        assertEquals(4.5f, back.getRate(), 0f);
        assertEquals(model.getTitles(), back.getTitles());
        assertEquals("https://promo.example/one", back.getUrl());
        parcel.recycle();
    }

    @Test
    public void goesBackWhenEveryCampaignIsInstalled() throws Exception {
        // The only campaign is the installed package, so no campaign is left to show and the
        // activity finishes.
        store.setToopMax("{\"campaings\":[{\"package_name\":\"com.example.owned\","
                + "\"url\":\"https://play.google.com/store/apps/details?id=com.example.owned\"}]}");
        UtilizeActivity activity = open().get();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
