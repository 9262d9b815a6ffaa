/*
 * Builds BaseTitleActivity under Robolectric with an app-info config marked live and looks for an
 * AdView among the content view's direct children. The same ad config object is rewritten and
 * stored again before each build, flipping enable from 0 to 1, so each screen starts with the
 * intended value. The last steps destroy the screen and check the banner is detached.
 */
package app.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrobex.tooltrim.Activity.BaseTitleActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.PrefStore;
import jp.ixleria.data.network.model.sub.AppInFor;
import jp.ixleria.data.network.model.sub.Gg;

/**
 * A screen shows the enabled network's banner at its bottom and drops it when it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private PrefStore store;

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.resetSingletons();
        store = PrefStore.getOrCreateInstance(RuntimeEnvironment.getApplication());
        AppInFor info = new AppInFor();
        info.setLive(1);
        store.setAppInfoConfig(info);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestSupport.resetSingletons();
    }

    /**
     * Looks only one level deep, so a banner nested inside another layout of the content view
     * would read as null.
     */
    private static View banner(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) return content.getChildAt(i);
        }
        return null;
    }

    @Test
    public void bannerShowsWhileItsNetworkIsEnabledAndGoesOnHide() {
        Gg gg = new Gg();
        gg.setEnable(0);
        gg.setBanner("gg-banner");
        store.setGgConfig(gg);
        ActivityController<BaseTitleActivity> off = Robolectric.buildActivity(BaseTitleActivity.class).setup();
        // Runs the main thread's posted work so a banner added after setup is in place before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(banner(off.get().findViewById(android.R.id.content)));

        gg.setEnable(1);
        store.setGgConfig(gg);
        ActivityController<BaseTitleActivity> on = Robolectric.buildActivity(BaseTitleActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = banner(on.get().findViewById(android.R.id.content));
        assertTrue(banner != null);

        // After destroy the banner must be removed from its parent, not merely hidden, and the
        // content view must hold no AdView.
        on.pause().stop().destroy();
        assertNull(banner.getParent());
        assertEquals(null, banner(on.get().findViewById(android.R.id.content)));
    }
}
