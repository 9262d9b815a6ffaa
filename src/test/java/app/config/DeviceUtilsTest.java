/*
 * Checks that openStoreListing, when only a browser can handle the store's web page, starts a view
 * intent for that page from the application context. Robolectric's package manager is given that
 * single resolver, so no other target can be found.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Store links opened by the framework's utilities.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void storeListingWithoutStoreAppOpensTheWebListingFromTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded, so the test fails if the code asks for any other target.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.one"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        DeviceUtils.openStoreListing(app, "com.example.one");

        // Only the data URI is compared, so the started intent's flags, action or package may
        // differ without failing the test.
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
