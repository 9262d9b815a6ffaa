/*
 * Runs the home screen: it picks and applies the UI language, gates the convert, trim and
 * saved-files actions behind the storage permission, and shows promoted apps plus a native ad that
 * falls back to a banner image. onCreate wires the views, then initLanguage resolves the language
 * and builds its picker, and setupExitDialog prepares the dialog that back presses show. Each
 * storage action calls hasStoragePermission, which either creates the working directories and lets
 * the action go ahead or starts a permission request; onRequestPermissionsResult turns the outcome
 * into a snackbar. onResume reloads both ad areas each time the screen comes back.
 */
package org.obrobex.tooltrim.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.varako.convert.R;

import app.core.callback.AdCallback;
import g.callback.ResultCallback;
import app.config.DeviceUtils;
import app.rate.dialog.RateAppDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;

import jp.ixleria.data.model.DudeModel;
import jp.ixleria.ui.screen.BaseActivity;
import jp.ixleria.ui.widget.medium.NativeAdsLayout;

import org.obrobex.tooltrim.adapter.NativeAdAdapter;
import org.obrobex.tooltrim.ffmpeg.LanguagePrefs;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;

public class MainActivity extends BaseActivity {
    /**
     * Both storage permissions are checked and requested together, always under request code
     * 10101.
     */
    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Built once in onCreate by setupExitDialog, and onBackPressed only shows it, so it has to
     * exist before the first back press.
     */
    private RateAppDialog exitDialog;

    private LinearLayout mainLayout;
    private NativeAdsLayout adsLayout;

    /**
     * Used as parallel arrays: the code at an index belongs to the display name at the same index,
     * and the language field holds a display name, not a code.
     */
    String[] languageCodes;
    String[] languageNames;

    String language;

    TextView languageView;
    PopupMenu languageMenu;

    ImageView bannerImage;

    /**
     * Creates the root, cut and converted folders where missing and leaves existing ones alone;
     * the mkdirs results are not checked. It runs on every successful permission check.
     */
    private void createDirectories() {
        File rootDirectory = new File(StoragePaths.ROOT_PATH);
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        }
        File cutDirectory = new File(StoragePaths.CUT_PATH);
        if (!cutDirectory.exists()) {
            cutDirectory.mkdirs();
        }
        File directoryConverted = new File(StoragePaths.CONVERTED_PATH);
        if (!directoryConverted.exists()) {
            directoryConverted.mkdirs();
        }

    }

    /**
     * Maps the current display name back to its index so applyLocale can look up the matching
     * code. An unmatched name falls back to index 0, the first language.
     */
    private int findLanguageIndex() {
        for (int i = 0; i < languageNames.length; i++) {
            if (language.equals(languageNames[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Opens this app's system details screen, where a permission that was refused for good can
     * still be granted.
     */
    private void openAppSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    /**
     * Cancel has an empty handler, Exit finishes the activity, and Rate now opens the store
     * listing for this package and then finishes as well.
     */
    private void setupExitDialog() {
        RateAppDialog.Builder builder = new RateAppDialog.Builder(this);
        builder.setTitle(getString(R.string.exit_app));
        builder.setMessage(getString(R.string.rate_me));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int id) {
            }
        });

        builder.setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }
        });
        builder.setNeutralButton(getString(R.string.rate_now), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DeviceUtils.openStoreListing(context, getPackageName());
                finish();
            }
        });
        builder.setIconRes(R.drawable.ic_exit);
        this.exitDialog = builder.create();
    }

    /**
     * The saved choice wins. If none is saved, the device language code is looked up in
     * languageCodes and the name at that index is taken, else the first name. For example, nothing
     * saved, device "de" and codes ["en","de"] give languageNames[1]. The result is saved back, so
     * later launches skip detection.
     */
    private void initLanguage() {
        languageView = findViewById(R.id.choiseLanguage);

        languageCodes = getResources().getStringArray(R.array.language_codes);

        languageNames = getResources().getStringArray(R.array.languages);

        language = LanguagePrefs.getLanguage(this);

        String deviceLanguage = Locale.getDefault().getLanguage();

        // An empty saved value means no language has been chosen yet.
        if (language.isEmpty()) {

            for (int i = 0; i < languageCodes.length; i++) {

                if (deviceLanguage.equals(languageCodes[i])) {
                    language = languageNames[i];
                    break;
                }
            }
            if (language.isEmpty()) {
                language = languageNames[0];
            }

        }
        languageView.setText(language);

        LanguagePrefs.setLanguage(this, language);

        applyLocale();
        setupLanguageMenu();


    }

    /**
     * Adds one popup entry per display name, with the name itself as the item title, so the click
     * handler can compare the title directly with language.
     */
    private void setupLanguageMenu() {
        languageView = findViewById(R.id.choiseLanguage);

        languageView.setText(language);

        languageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // languageMenu is assigned a few lines below, and it exists by the time a click
                // can arrive.
                languageMenu.show();
            }
        });

        languageMenu = new PopupMenu(this, languageView);
        for (int i = 0; i < languageNames.length; i++) {
            languageMenu.getMenu().add(languageNames[i]);
        }
        languageMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                 public boolean onMenuItemClick(MenuItem item) {
                                     String selectedLanguage = (String) item.getTitle();
                                     // Picking the language already in use does nothing. Any other
                                     // pick is saved, applied to the configuration, and the
                                     // activity is recreated so every string reloads.
                                     if (!language.equals(selectedLanguage)) {
                                         language = selectedLanguage;
                                         LanguagePrefs.setLanguage(MainActivity.this, language);
                                         languageView.setText(language);
                                         applyLocale();
                                         recreate();
                                     }
                                     return true;
                                 }
                             }
        );
    }

    /**
     * Runs on every resume and builds a fresh horizontal adapter from the app's promo list. With a
     * null or empty list, both the list and its heading are hidden.
     */
    private void loadAds() {
        List<DudeModel> listAd = app.getPromoApps();
        RecyclerView recyclerView = findViewById(R.id.recyclerAds);
        TextView textView = findViewById(R.id.textRecommend);
        if (listAd == null || listAd.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        NativeAdAdapter adapter = new NativeAdAdapter(listAd, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Returns true only when both permissions are held, after making sure the folders exist.
     * Otherwise it starts the request and returns false, so the caller skips its action and the
     * user taps again after granting.
     */
    private boolean hasStoragePermission() {
        boolean hasPermission = DeviceUtils.hasPermissions(this, PERMISSIONS);
        if (!hasPermission) {
            requestStoragePermission();
            return false;
        }
        createDirectories();
        return true;
    }

    private void requestStoragePermission() {

        // noPermissionRationaleDue returns false when a rationale is due: then an OK snackbar
        // is shown before the system dialog. Otherwise the dialog is requested directly.
        if (!DeviceUtils.noPermissionRationaleDue(this, PERMISSIONS)) {
            Snackbar snackbar = Snackbar.make(mainLayout, getString(R.string.grant_message), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, 10101);
                }
            });
            snackbar.show();

        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 10101);
        }
    }


    /**
     * Sets the resource configuration to the locale of the chosen code. It recreates the activity
     * when the locale read before the update differs from that code, compared ignoring case. For
     * example, with "fr" chosen and the configuration already reading "fr", no recreate happens.
     */
    private void applyLocale() {
        Configuration currentConfig = getResources().getConfiguration();
        Locale currentLocale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
        Locale targetLocale = new Locale(languageCodes[findLanguageIndex()]);
        currentConfig.setLocale(targetLocale);
        getResources().updateConfiguration(currentConfig, null);
        if (!currentLocale.toString().equalsIgnoreCase(languageCodes[findLanguageIndex()])) {
            recreate();
        }
    }

    /**
     * Convert and trim open the same list screen and differ only in the TYPE extra.
     */
    public void OnClickConvert(View v) {

        if (hasStoragePermission()) {
            Intent i = new Intent(this, ListVideoActivity.class);
            i.putExtra("TYPE", ListVideoActivity.convertType);
            startActivity(i);
        }


    }

    public void OnClickCut(View v) {
        if (hasStoragePermission()) {
            Intent i = new Intent(this, ListVideoActivity.class);
            i.putExtra("TYPE", ListVideoActivity.trimType);
            startActivity(i);
        }
    }

    /**
     * The next screen opens only from the ad-closed callback, whatever shown says.
     */
    public void OnClickMyVideo(View v) {
        if (hasStoragePermission()) {

            // The interstitial is requested only after the permission check passes.
            app.showInterstitialAd(new AdCallback() {
                @Override
                public void onDismissed(boolean shown) {
                    Intent i = new Intent(MainActivity.this, MyVideoAcitivity.class);
                    startActivity(i);
                }
            });
        }
    }

    /**
     * Back never closes the screen directly; the exit dialog's buttons decide.
     */
    public void onBackPressed() {
        exitDialog.show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Looked up before anything else because every snackbar on this screen anchors to this
        // layout.
        mainLayout = findViewById(R.id.main_layout);
        runStartupFlow();
        adsLayout = findViewById(R.id.myNativeAdsLayout);
        bannerImage = findViewById(R.id.imageBanner);
        // The native ad and the banner image share one slot: a failed load hides the ad and shows
        // the banner, and a successful load does the reverse.
        adsLayout.setOnLoadedResponse(new ResultCallback() {
            @Override
            public void onFailed() {
                adsLayout.setVisibility(View.GONE);
                bannerImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                adsLayout.setVisibility(View.VISIBLE);
                bannerImage.setVisibility(View.GONE);
            }
        });
        // Comes after setContentView because it looks up the language view, and its applyLocale
        // call can recreate the activity.
        initLanguage();
        setupExitDialog();
    }

    /**
     * The request code is not checked; both requests on this screen use 10101.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // noPermissionRationaleDue returns false when a rationale is due, which follows a
        // plain refusal, so the snackbar offers to ask again. With none due and permission still
        // missing, the refusal is permanent and the snackbar opens the app's settings.
        if (!DeviceUtils.noPermissionRationaleDue(this, PERMISSIONS)) {

            Snackbar snackbar = Snackbar.make(mainLayout, getString(R.string.grant_message), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, 10101);
                }
            });
            snackbar.show();


        } else if (!DeviceUtils.hasPermissions(this, PERMISSIONS)) {

            Snackbar snackbar = Snackbar.make(mainLayout, R.string.permissions_denied, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAppSettings();
                }
            });
            snackbar.show();
        }
    }

    protected void onResume() {
        super.onResume();
        // Both ad areas reload on each return to the screen, not only on first creation.
        adsLayout.load();
        loadAds();
    }
}
