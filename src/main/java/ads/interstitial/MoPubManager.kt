/*
 * Wraps one MoPub interstitial built from the stored mopub config, and initializes the MoPub SDK
 * on demand before loading. It is a singleton whose activity, taken at first creation, is kept
 * until destroy. destroy also clears the instance, so the next getInstance builds a new manager.
 */
package ads.interstitial

import android.app.Activity
import app.config.PrefStore
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.mobileads.MoPubInterstitial
import jp.ixleria.data.network.model.sub.Mopub

/**
 * Requires a non-null activity. interstitial is created only when the config is enabled with a
 * non-empty ad unit, and otherwise stays null.
 */
class MoPubManager private constructor(activity: Activity?) {

    private var activity: Activity?
    var interstitial: MoPubInterstitial? = null
        private set

    init {
        this.activity = activity
        val dataStore = PrefStore.getOrCreateInstance(activity!!)!!
        val mopubConfig: Mopub? = dataStore.mopubConfig
        if (mopubConfig != null && mopubConfig.enable == 1) {
            val adId = mopubConfig.full
            if (adId != null && adId.isNotEmpty()) {
                this.activity?.let{ interstitial = MoPubInterstitial(it, adId) }
            }
        }
    }

    fun destroy() {
        interstitial?.destroy()
        activity = null
        instance = null
    }

    /**
     * Needs the activity, so it must not run after destroy. If the SDK is not yet initialized, the
     * config and its full ad unit must be non-null. In that case loading is deferred to
     * initSdkListener.
     */
    fun loadAd() {
        val dataStore = PrefStore.getOrCreateInstance(activity!!)!!
        val config = dataStore.mopubConfig
        if (MoPub.isSdkInitialized()) {
            interstitial?.load()
        } else {
            val sdkConfiguration = SdkConfiguration.Builder(config!!.full!!)
                .withLegitimateInterestAllowed(false)
                .build()
            MoPub.initializeSdk(activity!!, sdkConfiguration, initSdkListener)
        }
    }

    private val initSdkListener: SdkInitializationListener
        get() = object : SdkInitializationListener {
            // SDK initialization completing triggers the deferred first load.
            override fun onInitializationFinished() {
                if (interstitial != null) {
                    interstitial?.load()
                }
            }
        }

    companion object {
        private var instance: MoPubManager? = null

        @JvmStatic
        fun getInstance(activity: Activity?): MoPubManager? {
            // The activity argument is used only when a new instance is created.
            if (instance == null) {
                instance = MoPubManager(activity)
            }

            return instance
        }
    }
}
