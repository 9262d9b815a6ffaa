/*
 * Robolectric checks of single widgets built directly on ScreenTest's application context, outside
 * any screen. The widgets covered are the gift animation layout, the loading widget inside the
 * find-more-apps layout, its retry click, themed native ad views and the card-scale pager
 * listener. Each test builds one widget, acts on it and reads back visibility, animations, text
 * colours or listener effects. The themed and color helpers build a ThemedNativeAdView for an
 * AdTheme and resolve colour ids against the same context, so expected and actual colours come
 * from one set of resources.
 */
package jp.ixleria.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.binding.Colors;
import app.game.binding.IdRes;
import app.game.binding.Layout;
import app.ui.databinding.RefreshListBinding;
import jp.ixleria.ui.widget.GiftAnimationLayout;
import jp.ixleria.ui.widget.LoadingWidget;
import jp.ixleria.ui.widget.medium.nativead.AdAttributes;
import jp.ixleria.ui.widget.medium.nativead.AdTheme;
import jp.ixleria.ui.widget.medium.nativead.template.AdStyles;
import jp.ixleria.ui.widget.medium.nativead.template.ThemedNativeAdView;
import jp.ixleria.ui.widget.pager.CardScaleListener;
import jp.ixleria.ui.widget.pager.DudeCardPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends ScreenTest {

    @Test
    public void giftLayoutRunsLightStarAndJewelAnimations() {
        // A null AttributeSet is enough here, and the assertions run with no attach or layout
        // pass, so the animations must already be started by the constructor.
        GiftAnimationLayout gift = new GiftAnimationLayout(app, null);

        View light = gift.findViewById(IdRes.imgLigh);
        assertEquals(View.VISIBLE, light.getVisibility());
        assertNotNull(light.getAnimation());
        // The two stars run at different speeds, 600 ms and 300 ms, so each duration is checked on
        // its own view.
        assertEquals(600, gift.findViewById(IdRes.imgStar1).getAnimation().getDuration());
        assertEquals(300, gift.findViewById(IdRes.imgStar2).getAnimation().getDuration());
        assertNotNull(gift.findViewById(IdRes.imgJewelry).getAnimation());
        assertEquals(View.VISIBLE, gift.findViewById(IdRes.imgJewelry).getVisibility());
    }

    @Test
    public void findMoreAppListBindsLightLoadingTheme() {
        RefreshListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app),
                Layout.layout_find_more_app, null, false);
        TextView error = binding.loadingWidget.findViewById(IdRes.tv_error_message);
        int black = ContextCompat.getColor(app, Colors.md_black_1000);
        // Before the pending bindings run, the error text is not yet black, which shows the colour
        // comes from the layout's binding and not from the widget's default.
        assertNotEquals(black, error.getCurrentTextColor());

        // executePendingBindings evaluates the layout's binding expressions at once, and that is
        // the step that turns the text black.
        binding.executePendingBindings();
        assertEquals(black, error.getCurrentTextColor());
    }

    @Test
    public void loadingRetryReachesItsListener() {
        LoadingWidget loading = new LoadingWidget(app, null);
        // A one-element array lets the lambda set a flag, because locals captured by a lambda must
        // be effectively final.
        boolean[] retried = {false};
        loading.setOnRetryClickListener(v -> retried[0] = true);
        // The click goes to the retry child view, so the listener set on the widget has to be
        // forwarded to that child to be reached.
        loading.findViewById(IdRes.myLayoutRetry).performClick();
        assertTrue(retried[0]);
    }

    @Test
    public void themedAdViewColoursTitleAndSecondLineAndRegistersItsIcon() {
        ThemedNativeAdView light = themed(AdTheme.Light);
        assertEquals(color(Colors.native_text_title_light), light.getPrimaryView().getCurrentTextColor());
        assertEquals(color(Colors.native_text_title_2_light), light.getSecondaryView().getCurrentTextColor());
        ThemedNativeAdView dark = themed(AdTheme.Dark);
        assertEquals(color(Colors.native_text_title_dark), dark.getPrimaryView().getCurrentTextColor());
        assertEquals(color(Colors.native_text_title_2_dark), dark.getSecondaryView().getCurrentTextColor());

        // Binding an ad with an icon must hand the themed view's own icon view to the wrapped
        // native ad view; assertSame checks that it is the same object, not an equal one.
        UnifiedNativeAd ad = new UnifiedNativeAd();
        ad.setHeadline("Fast Notes");
        ad.setIcon(new UnifiedNativeAd.Image(new ColorDrawable()));
        dark.bindNativeAd(ad);
        assertSame(dark.getIconView(), dark.getNativeAdView().getIconView());
    }

    @Test
    public void cardScaleWithNoCardsEnlargesNothing() {
        DudeCardPagerAdapter adapter = new DudeCardPagerAdapter(app, Collections.emptyList());
        ViewPager pager = new ViewPager(app);
        pager.setAdapter(adapter);
        // There is no assertion: the test passes only if setEnlarged(true) returns without
        // throwing when the adapter has no cards.
        new CardScaleListener(pager, adapter).setEnlarged(true);
    }

    private ThemedNativeAdView themed(AdTheme theme) {
        AdAttributes attributes = new AdAttributes();
        attributes.setTheme(theme);
        // The view is built from the same AdAttributes that then feed the AdStyles builder, so the
        // theme chosen on attributes reaches both the layout and the applied style.
        ThemedNativeAdView view = new ThemedNativeAdView(app, attributes, Layout.native_layout_medium);
        view.setStyleAndApply(new AdStyles.Builder().withAttrModel(attributes).build());
        return view;
    }

    /**
     * Resolves a colour resource to its ARGB int, so it compares directly with
     * getCurrentTextColor.
     */
    private int color(int id) {
        return ContextCompat.getColor(app, id);
    }
}
