/*
 * Inflates resources under the app's theme with Robolectric to show that the ids the code uses
 * resolve to working resources. Layout, StringRes, AnimRes and IdRes hold ids as values, so each
 * is compared with the R id of the same name or loaded directly. The binding tests check which
 * generated ViewDataBinding class DataBindingUtil returns for a layout in the default and the land
 * resource configuration.
 */
package com.varako.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.game.binding.AnimRes;
import app.game.binding.Layout;
import app.game.binding.StringRes;
import app.ui.databinding.AdCardBottomImpl;
import app.ui.databinding.AdCardTopImpl;
import app.ui.databinding.IconDialogAltImpl;
import app.ui.databinding.IconDialogImpl;
import app.ui.databinding.RefreshListImpl;
import app.ui.databinding.WebViewLayoutImpl;
import app.ui.databinding.WebViewStartLayoutImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's resources: every layout the code inflates, the data-binding layouts per orientation,
 * and the literal resource ids the code hands to Android.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Themed with AppTheme so layouts that use theme attributes inflate as they do in the app.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyLayoutTheCodeInflatesInflates() {
        // The two suggest dialogs are looked up by name, and layoutByName fails the test if either
        // is missing.
        int[] layouts = {
                R.layout.activity_convert, R.layout.activity_list_video, R.layout.activity_main,
                R.layout.activity_progress_bar, R.layout.activity_share, R.layout.activity_splash,
                R.layout.activity_view_convert, R.layout.fragment_converted, R.layout.native_ad_layout_main,
                R.layout.row_ads, R.layout.row_converted, R.layout.row_format,
                Layout.activity_game_play, Layout.activity_utilize, Layout.activity_webview, Layout.dialog_update,
                Layout.fragment_full_html, Layout.fragment_slider, Layout.fragment_style_4_1, Layout.fragment_style_4_2,
                Layout.layout_custom_dialog, Layout.layout_find_more_app, Layout.layout_gift_anim,
                Layout.layout_native_ads_container, Layout.layout_native_ads_container_adaptive,
                Layout.loading_custom_data_layout, Layout.native_layout_medium, Layout.native_layout_medium_adaptive,
                Layout.native_layout_small, Layout.page_adapter_slider,
                layoutByName("dialog_suggest_app_1"), layoutByName("dialog_suggest_app_2"),
        };
        for (int layout : layouts) {
            // Attached to a parent so that a <merge> layout inflates too.
            FrameLayout parent = new FrameLayout(context);
            // A fresh parent per layout keeps the child count about this layout alone.
            inflater.inflate(layout, parent, true);
            // The message is the layout's entry name, so a failure names the layout that produced
            // no views.
            assertTrue(context.getResources().getResourceEntryName(layout), parent.getChildCount() > 0);
        }
    }

    @Test
    public void bindingLayoutsGiveTheirPortraitClasses() {
        assertBinding(Layout.activity_game_play, WebViewLayoutImpl.class);
        assertBinding(Layout.fragment_style_4_1, AdCardBottomImpl.class);
        assertBinding(Layout.layout_custom_dialog, IconDialogImpl.class);
        // layout_find_more_app gives RefreshListImpl in both orientations; the other three switch
        // class in landscape.
        assertBinding(Layout.layout_find_more_app, RefreshListImpl.class);
    }

    /**
     * The land qualifier makes resources resolve from landscape folders, so the same layout ids
     * yield the other binding classes.
     */
    @Test
    @Config(qualifiers = "land")
    public void bindingLayoutsGiveTheirLandscapeClasses() {
        assertBinding(Layout.activity_game_play, WebViewStartLayoutImpl.class);
        assertBinding(Layout.fragment_style_4_1, AdCardTopImpl.class);
        assertBinding(Layout.layout_custom_dialog, IconDialogAltImpl.class);
        assertBinding(Layout.layout_find_more_app, RefreshListImpl.class);
    }

    @Test
    public void literalIdsNameTheirResources() {
        assertEquals(R.string.force_update, StringRes.force_update);
        assertEquals(R.string.new_version, StringRes.new_version);
        assertEquals(R.string.rate_me, StringRes.rate_me);
        assertEquals(R.string.rate_this_app, StringRes.rate_this_app);
        assertEquals(R.string.suggest_update, StringRes.suggest_update);
        // suggest_update must resolve to some non-empty text, not merely match the id.
        assertNotEquals("", context.getString(StringRes.suggest_update));
        // Animations are loaded rather than compared, so each id must name a parseable animation.
        assertNotNull(AnimationUtils.loadAnimation(context, AnimRes.anim_alpha));
        assertNotNull(AnimationUtils.loadAnimation(context, AnimRes.anim_box));
        assertNotNull(AnimationUtils.loadAnimation(context, AnimRes.anim_jewelry));
        // The timeline ids must equal this app's R.id values of the same names.
        assertEquals(R.id.on, development.libs.timeline.IdRes.on);
        assertEquals(R.id.textTimeSelectionStrat, development.libs.timeline.IdRes.textTimeSelectionStrat);
        assertEquals(R.id.textTimeSelectionEnd, development.libs.timeline.IdRes.textTimeSelectionEnd);
    }

    private int layoutByName(String name) {
        // getIdentifier returns 0 when this package has no layout of that name.
        int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
        assertNotEquals(name, 0, id);
        return id;
    }

    private void assertBinding(int layout, Class<? extends ViewDataBinding> expected) {
        // Inflated against a parent but not attached to it; getClass gives the concrete generated
        // binding class.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false);
        assertEquals(expected, binding.getClass());
    }
}
