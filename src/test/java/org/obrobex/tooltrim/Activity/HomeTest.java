/*
 * Exercises MainActivity through its UI only: the language popup's menu, the buttons of the
 * back-press dialog, and the home buttons found by their label text. The controller field gives
 * each test its own resumed activity, and the static block sets the config URL before any activity
 * is built. Storage-guarded buttons are checked twice, first without and then with the granted
 * permissions.
 */
package org.obrobex.tooltrim.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.varako.convert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrobex.tooltrim.TestMedia;
import org.obrobex.tooltrim.ffmpeg.LanguagePrefs;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import app.config.AppConfig;

/**
 * Home: language picker, exit dialog, and the buttons behind the storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static {
        // The start's config refresh goes to this machine, where nothing listens: no ads.
        AppConfig.INSTANCE.setBaseUrl("http://127.0.0.1:1/more");
    }

    /**
     * JUnit makes a new test instance for each test method, so this initializer builds a fresh
     * activity for every test.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    @Test
    public void languagePickerSavesAppliesAndRecreates() throws Exception {
        MainActivity home = controller.get();
        String[] names = home.getResources().getStringArray(R.array.languages);
        String[] codes = home.getResources().getStringArray(R.array.language_codes);
        // The languages and language_codes arrays line up by index, so menu item 2 matches
        // names[2] and codes[2].
        MenuBuilder menu = (MenuBuilder) home.languageMenu.getMenu();
        MenuItem item = menu.getItem(2);
        menu.performItemAction(item, 0);
        // idle lets the saved choice, the locale change and the recreate all run before the
        // checks.
        TestMedia.idle();

        assertEquals(names[2], LanguagePrefs.getLanguage(home));
        assertEquals(codes[2], RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // controller.get() now returns a different instance, which shows the screen was recreated;
        // the new one shows the chosen name.
        assertNotSame(home, controller.get());
        assertEquals(names[2], ((TextView) controller.get().findViewById(R.id.choiseLanguage)).getText().toString());
    }

    @Test
    public void backShowsExitDialog() {
        MainActivity home = controller.get();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button only dismisses the dialog; the screen keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestMedia.idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button starts an ACTION_VIEW intent whose data carries "id=" plus this app's
        // package name.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestMedia.idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("id=" + home.getPackageName()));

        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        // Only the positive button finishes the screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void videoButtonsAskForStorageThenOpenTheirScreens() throws Exception {
        MainActivity home = controller.get();
        press(home, R.string.heard_convert);
        // Without the permission, the first press only asks for READ_EXTERNAL_STORAGE. Robolectric
        // records that request as a started ACTION_REQUEST_PERMISSIONS intent, and the null that
        // follows shows no list screen was opened.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Both read and write are granted, after which the same press opens the list with TYPE
        // convertType and CONVERTED_PATH exists as a directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(home, R.string.heard_convert);
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(ListVideoActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(ListVideoActivity.convertType, list.getIntExtra("TYPE", -1));
        assertTrue(new File(StoragePaths.CONVERTED_PATH).isDirectory());

        press(home, R.string.header_trim_video);
        assertEquals(ListVideoActivity.trimType, shadowOf(home).getNextStartedActivity().getIntExtra("TYPE", -1));

        press(home, R.string.title_my_video);
        // Only My videos is waited for, because its screen starts later than the press returns,
        // unlike the two list buttons.
        TestMedia.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(MyVideoAcitivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the home button with this label, as a user does: its android:onClick reaches the screen. */
    private static void press(MainActivity home, int label) {
        // findViewsWithText matches on the text a view shows, and only Buttons are clicked, so a
        // text label with the same words is left alone. If no button matches, nothing is clicked
        // and the next intent check fails on null.
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, home.getString(label), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) view.performClick();
        }
    }
}
