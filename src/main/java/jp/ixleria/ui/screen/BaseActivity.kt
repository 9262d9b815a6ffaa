/*
 * Base screen that connects each activity to the shared MainApplication. onCreate registers the
 * activity as the current one and shows the banner. onDestroy hides the banner, drops the ad
 * listener and tears down the update dialog and the interstitial manager. runStartupFlow sets up a
 * chain in which an ad becoming ready or closing leads to checkUpdate. checkUpdate then shows
 * either the update dialog or, once per application, an app suggestion dialog, both driven by
 * configs read from PrefStore.
 */
package jp.ixleria.ui.screen

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.config.AdSelector
import app.config.DeviceUtils
import app.config.PrefStore
import ads.interstitial.MoPubManager
import g.net.payload.DudeRepository
import app.core.main.MainApplication
import app.rate.dialog.SuggestAppDialogFragment
import app.rate.dialog.UpdateDialogFragment
import jp.ixleria.data.model.DudeModel

/**
 * Subclasses must let onCreate run before using any other member, because app is set only there
 * and the other methods dereference it with !!.
 */
abstract class BaseActivity : AppCompatActivity() {

    @JvmField
    protected var context: Context? = null

    @JvmField
    protected var app: MainApplication? = null

    /**
     * Kept so onDestroy can dismiss the dialog and clear its shared instance.
     */
    private var updateDialog: UpdateDialogFragment? = null

    private fun initApp() {
        app = application as MainApplication
        app!!.currentActivity = this
        app!!.showBanner()
    }

    private fun showUpdateDialog() {
        updateDialog = UpdateDialogFragment.getOrCreateInstance()
        // The dialog is shown only when it has no dialog yet or is hidden, so repeated update
        // checks do not show the same instance twice.
        if (updateDialog!!.dialog == null || updateDialog!!.isHidden)
            updateDialog!!.show(supportFragmentManager, "UpdateDialog")
    }

    fun checkUpdate() {
        val config = PrefStore.getOrCreateInstance(this)!!.appInfoConfig
        // Stays 0 when the version code cannot be read, and 0 never counts as outdated, so the
        // suggestion path runs instead.
        var version = 0

        try {
            version = DeviceUtils.getVersionCode(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (config != null) {
            // For example, installed version 12 with configured versioncode 15 shows the update
            // dialog, while 15 against 15 goes to showSuggestion; a null config shows neither.
            val newVersion = version > 0 && version < config.versioncode

            if (newVersion)
                showUpdateDialog()
            else
                showSuggestion()
        }
    }

    /**
     * Both ad callbacks lead back to checkUpdate, so the update or suggestion check follows the
     * ad.
     */
    protected fun runStartupFlow() {
        app!!.setAdListener(object : MainApplication.AdListener {
            override fun onAdReady() {
                checkUpdate()
            }

            override fun onAdClosed() {
                checkUpdate()
            }
        })

        // If initialisation is complete and no refresh is due, the check runs at once; otherwise
        // the config refresh is started instead.
        if (app!!.isInitComplete) {
            if (app!!.isRefreshDue)
                app!!.refreshConfigIfDue()
            else
                checkUpdate()
        } else
            app!!.refreshConfigIfDue()
    }

    protected fun showSuggestion() {
        // isSuggestionChecked works as a run-once guard. It is set before the config checks, so later
        // calls return early even when nothing was shown.
        if (app!!.isSuggestionChecked) return

        app!!.isSuggestionChecked = true

        val store = PrefStore.getOrCreateInstance(this)!!
        val config = store.inHouseConfig!!

        // Both flags are 1-or-other integers from the in-house config; with neither set, nothing
        // is shown.
        val show = config.ads_suggestion_app == 1
        val forceShow = config.show_now == 1

        if (!show && !forceShow) return

        try {
            val app = DudeRepository.fetchSuggestion(context)

            // The fetched suggestion is shown only when it exists and the suggestion flag is on;
            // otherwise control falls back to the app list, which is used only when forceShow is
            // set.
            if (app == null || !show) {
                val apps = DudeRepository.fetchApps(this)

                if (apps != null && apps.dudes != null && !apps.dudes!!.isEmpty() && forceShow) {
                    val notInstalled = ArrayList<DudeModel>()
                    val installed = DeviceUtils.getInstalledAppPackages(this)

                    for (next in apps.dudes!!) {
                        // The package name is searched for wrapped in double quotes.
                        if (!installed.contains("\"${next.packageName!!}\""))
                            notInstalled.add(next)
                    }

                    if (!notInstalled.isEmpty()) {
                        // One of the apps that are not installed is picked at random, and its
                        // dialog is created with false where the direct suggestion uses true.
                        val index = AdSelector.randomInt(0, notInstalled.size - 1)
                        SuggestAppDialogFragment.newInstance(notInstalled[index], false)
                            .show(supportFragmentManager, "Suggest")
                    }
                }
                return
            }

            SuggestAppDialogFragment.newInstance(app, true)
                .show(supportFragmentManager, "Suggest")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initApp so context is available to every later method, including the
        // suggestion fetch.
        context = this
        initApp()
    }

    override fun onDestroy() {
        super.onDestroy()

        app!!.hideBanner()
        app!!.setAdListener(null)

        if (updateDialog != null) {
            if (updateDialog!!.dialog != null && !updateDialog!!.isHidden)
                updateDialog!!.dismiss()

            // Runs whether or not the dialog was dismissed, so the next activity gets a new
            // instance.
            updateDialog!!.clearInstance()
        }

        MoPubManager.getInstance(this)!!.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Reset on every return to the foreground.
        app!!.isInterstitialShowing = false
    }

}
