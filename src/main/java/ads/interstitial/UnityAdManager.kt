/*
 * Drives Unity Ads for one Activity: loadAds checks the stored Unity and among settings, then
 * either reports a ready rewarded placement to the optional listener or initializes the SDK, and
 * showVideo plays the "video" placement. Readiness is asked of UnityAds on every call and never
 * cached.
 */
package ads.interstitial

import android.app.Activity
import app.config.PrefStore
import app.core.main.MainApplication
import java.util.Date

class UnityAdManager(private val activity: Activity) {
    private val adSettings: PrefStore
    private val app: MainApplication
    var listener: Listener? = null
    private var testMode = false

    init {
        // The !! and the cast make construction fail at once if PrefStore yields null or the
        // application is not a MainApplication.
        adSettings = PrefStore.getOrCreateInstance(activity)!!
        app = activity.application as MainApplication
    }

    fun loadAds() {
        val unityAdsModel = adSettings.unityAdsConfig
        val appAmongModel = adSettings.appAmongConfig
        val rewardAmongModel = adSettings.rewardAmongConfig

        if (unityAdsModel != null && !unityAdsModel.full.isNullOrEmpty()) {
            if ((appAmongModel != null && appAmongModel.unity > 0) ||
                (rewardAmongModel != null && rewardAmongModel.unity > 0)
            ) {
                if (com.unity3d.ads.UnityAds.isReady("rewardedVideo") && com.unity3d.ads.UnityAds.isReady("video")) {
                    if (rewardAmongModel != null && rewardAmongModel.unity > 0) {
                        if (listener != null) listener!!.onRewardReady()
                    }
                    return
                } else if ((!com.unity3d.ads.UnityAds.isReady("video") && appAmongModel != null && appAmongModel.unity > 0) || (!com.unity3d.ads.UnityAds.isReady(
                        "rewardedVideo"
                    ) && rewardAmongModel != null && rewardAmongModel.unity > 0)
                ) {
                    // A wanted placement is not ready yet, so (re)initialize Unity Ads
                    com.unity3d.ads.UnityAds.initialize(activity.applicationContext, unityAdsModel.full, testMode)
                    return
                } else if (com.unity3d.ads.UnityAds.isReady("rewardedVideo") && rewardAmongModel != null && rewardAmongModel.unity > 0) {
                    if (listener != null) listener!!.onRewardReady()
                }
            }
        }
    }

    val isVideoReady: Boolean
        get() = com.unity3d.ads.UnityAds.isReady("video")

    fun showVideo() {
        // Flags the interstitial as showing and stores the current epoch millis as the last in-app
        // ad time, both before the show call.
        app.setInterstitialShowing(true)
        val now = Date()
        PrefStore.getOrCreateInstance(activity)!!.setLastAdsInAppTime(now.time)
        com.unity3d.ads.UnityAds.show(activity, "video")
    }

    interface Listener {
        fun onRewardReady()
    }
}
