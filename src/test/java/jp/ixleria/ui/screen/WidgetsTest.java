package jp.ixleria.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.binding.Colors;
import app.game.binding.IdRes;
import app.game.binding.Layout;
import app.ui.databinding.RefreshListBinding;
import jp.ixleria.ui.widget.GiftAnimationLayout;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends ScreenTest {

    @Test
    public void giftLayoutRunsLightStarAndJewelAnimations() {
        GiftAnimationLayout gift = new GiftAnimationLayout(app, null);

        View light = gift.findViewById(IdRes.imgLigh);
        assertEquals(View.VISIBLE, light.getVisibility());
        assertNotNull(light.getAnimation());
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
        assertNotEquals(black, error.getCurrentTextColor());

        binding.executePendingBindings();
        assertEquals(black, error.getCurrentTextColor());
    }
}
