package scratchscreens;

import static org.junit.Assert.*;
import android.app.Activity;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.rate.dialog.RateAppDialog;
import app.game.binding.IdRes;

@RunWith(RobolectricTestRunner.class)
public class RateScratchTest {
    @Test public void rate() throws Exception {
        jp.ixleria.ui.screen.ScreenTestSupport.freshStore();
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new RateAppDialog.Builder(a).setTitle("T").setMessage("M").setPositiveButton("OK", null).create().show();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("T", ((TextView) d.findViewById(IdRes.myTextViewTitle)).getText().toString());
        assertEquals("M", ((TextView) d.findViewById(IdRes.myTextViewMessage)).getText().toString());
    }
}
