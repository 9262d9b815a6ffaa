/*
 * Keeps interstitial ads from several networks loaded and shows one of them when the app asks.
 * reload reads the stored config, recreates the Unity and MoPub managers, then loads Google and
 * Facebook ads according to the config, a failure back-off and the age of the cached ad. The
 * listeners update in-memory failure counters and PrefStore timestamps, and they report dismissal
 * to whichever AdCallback was passed to the latest show or showAd call. show applies the minimum
 * gap between ads. showAd picks the first ready network in AdSelector order, shows its ad and
 * records the time. app.isInterstitialShowing is shared state: show paths set it, and listeners
 * clear it.
 */
package ads.interstitial

import app.config.AdSelector
import app.config.DeviceUtils
import app.config.PrefStore
import app.core.main.MainApplication
import app.core.callback.AdCallback
import g.net.payload.NetworkChecker
import com.facebook.ads.AbstractAdListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd as FbInterstitialAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import java.util.Date
import jp.ixleria.data.model.AdType
import jp.ixleria.data.network.model.sub.AppInFor
import jp.ixleria.data.network.model.sub.among.AppAmong

/**
 * Lazily created singleton. The private constructor forces callers through getInstance, so every
 * caller shares the counters, ad objects and callback.
 */
class InterstitialAdManager private constructor(private val app: MainApplication) {

    private var ggInterstitial: InterstitialAd? = null
    private var fbInterstitial: FbInterstitialAd? = null
    /**
     * Set on every show or showAd call. A later call replaces the receiver of the dismissal for an
     * ad that is already on screen.
     */
    private var callback: AdCallback? = null
    private var fbLoading = false
    /**
     * Counts consecutive Google load failures. onAdLoaded resets it to 0, and loadGoogleAd resets
     * it once RETRY_INTERVAL_MS has passed since the failure stamp. The count lives only in
     * memory, but the stamp is stored in PrefStore.
     */
    private var ggFailCount = 0
    private var fbFailCount = 0
    private var appConfig: AppAmong? = null
    private var appInfo: AppInFor? = null
    private var unityAdManager: UnityAdManager? = null
    private var mopubManager: MoPubManager? = null
    private var dataStore: PrefStore?
    private val RETRY_INTERVAL_MS = 1000 * 60 * 5 // Wait 5 minutes before retry to load Ad again if all fail
    private val LOAD_TIMEOUT_MS = 1000 * 60 * 25 // Time to reload ad
    /**
     * The failure that brings a counter to 3 writes the failure timestamp, and loads then pause
     * until RETRY_INTERVAL_MS has passed.
     */
    private val MAX_FAILURE = 3

    companion object {
        private var instance: InterstitialAdManager? = null

        /**
         * Only the first call's application is used. Later arguments are ignored once the instance
         * exists.
         */
        fun getInstance(application: MainApplication): InterstitialAdManager? {
            if (instance == null) {
                instance = InterstitialAdManager(application)
            }

            return instance
        }
    }

    init {
        // The other methods dereference dataStore with !!, so they rely on getOrCreateInstance
        // returning non-null here.
        this.dataStore = PrefStore.getOrCreateInstance(app)
    }

    /**
     * Example: ggFailCount is 3 and the last failure was stamped 4 minutes ago, so the count stays
     * 3 and nothing loads. At 5 minutes it resets to 0 and a new request is made.
     */
    private fun loadGoogleAd(id: String) {
        // If failure count high then wait few minutes before retry
        if (ggFailCount >= MAX_FAILURE) {
            val lastFailTime = dataStore!!.getLastFailedLoad(AdType.TYPE_GG)
            val currentTime = Date().time

            if (currentTime - lastFailTime >= RETRY_INTERVAL_MS) {
                // Reset fail count to retry
                ggFailCount = 0
            }
        }

        if (ggFailCount < MAX_FAILURE) {
            // Each load replaces the previous InterstitialAd object, so isGgReady and showAd only
            // see the newest request.
            ggInterstitial = InterstitialAd(app)
            ggInterstitial?.apply {
                adListener = adMobListener
                adUnitId = id
                loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Same back-off as loadGoogleAd, using fbFailCount and the TYPE_FB failure stamp.
     */
    private fun loadFacebookAd(id: String) {
        // If failure count high then wait few minutes before retry
        if (fbFailCount >= MAX_FAILURE) {
            val lastFailTime = dataStore!!.getLastFailedLoad(AdType.TYPE_FB)
            val currentTime = Date().time
            if (currentTime - lastFailTime >= RETRY_INTERVAL_MS) {
                // Reset fail count to retry
                fbFailCount = 0
            }
        }

        // Retry Facebook
        if (fbFailCount < MAX_FAILURE) {
            fbInterstitial = FbInterstitialAd(app, id)
            fbInterstitial?.apply {
                // The listener is attached to the load config before it is built, so it receives
                // this request's events.
                val adConfig = buildLoadAdConfig()
                adConfig.withAdListener(fbListener)
                loadAd(adConfig.build())
            }
        }
    }

    /**
     * Requires app.currentActivity to be non-null whenever the config is enabled. If the config is
     * missing or not enabled, it returns early and leaves the existing ad objects as they are.
     * Order: Unity, then MoPub, Google, Facebook, and finally a second Unity check.
     */
    fun reload() {
        appConfig = dataStore!!.appAmongConfig
        appInfo = dataStore!!.appInfoConfig

        if (appConfig == null || appConfig!!.enable != 1) {
            return
        }

        val activity = app.currentActivity

        // Init Unity ads
        unityAdManager = UnityAdManager(activity!!)
        unityAdManager?.loadAds()

        // Init and Load MoPub ads
        mopubManager = MoPubManager.getInstance(app.currentActivity)
        if (mopubManager!!.interstitial != null) {
            mopubManager!!.interstitial!!.interstitialAdListener = moPubListener

            // Check if ad is loaded yet or not
            if (!mopubManager!!.interstitial!!.isReady) {
                // Load Ads
                mopubManager!!.loadAd()
            }
        }

        // Load Ad Mob
        loadGgIfEligible()

        // Load Facebook
        loadFbIfEligible()

        // Load Unity
        loadUnityIfEligible()
    }

    private fun isGgReady() : Boolean {
        return ggInterstitial?.isLoaded ?: false
    }

    private fun isFbReady() : Boolean {
        return fbInterstitial?.isAdLoaded ?: false
    }

    private fun isUnityReady() : Boolean {
        return unityAdManager?.isVideoReady ?: false
    }

    /**
     * Owner ads count as ready only when the filtered model list is non-empty and the network
     * checker reports a connection.
     */
    private fun isOwnerReady():Boolean
    {
        val subModels = DeviceUtils.getFilteredDudeModels(app)
        if (subModels != null && subModels.isNotEmpty()) {
            val networkChecker = NetworkChecker.getInstance(app)
            if (networkChecker!!.isConnected) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first type in the stored order whose readiness check passes. Example: order [FB,
     * GG] with Facebook not loaded and Google loaded gives TYPE_GG. A null or empty order, or no
     * ready type, gives TYPE_EMPTY. Types not in the order are never chosen.
     */
    private fun selectAdType(): AdType {
        val adOrder = AdSelector.loadAdOrder(app)

        if (adOrder != null && adOrder.isNotEmpty()) {
            for (adType in adOrder) {
                when (adType) {
                    AdType.TYPE_GG -> {
                        if (isGgReady()) {
                            return AdType.TYPE_GG
                        }
                    }
                    AdType.TYPE_FB -> {
                        if (isFbReady()) {
                            return AdType.TYPE_FB
                        }
                    }
                    AdType.TYPE_OWNER -> {
                        if (isOwnerReady()) {
                            return AdType.TYPE_OWNER
                        }
                    }
                    AdType.TYPE_UNITY -> {
                        if (isUnityReady()) {
                            return AdType.TYPE_UNITY
                        }
                    }

                    AdType.TYPE_MOPUB -> {
                        if (mopubManager?.interstitial != null && mopubManager?.interstitial!!.isReady) {
                            return AdType.TYPE_MOPUB
                        }
                    }

                    else -> {
                    }
                }
            }
        }

        return AdType.TYPE_EMPTY
    }

    /**
     * Reports onDismissed(false) only while no interstitial is flagged as showing. A request that
     * arrives while an ad is up therefore produces no dismissal.
     */
    private fun notifyNotShown() {
        // Make sure no Ad is showing
        if (!app.isInterstitialShowing) {
            // Callback
            if (callback != null) {
                callback?.onDismissed(false)
            }
        }
    }

    /**
     * The getter builds a new listener object on each access. Only dismissal does anything: it
     * clears the flag, reports true and preloads the next MoPub ad.
     */
    private val moPubListener: MoPubInterstitial.InterstitialAdListener
        get() = object : MoPubInterstitial.InterstitialAdListener {
            override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
            }

            override fun onInterstitialFailed(interstitial: MoPubInterstitial, errorCode: MoPubErrorCode) {
            }

            override fun onInterstitialShown(interstitial: MoPubInterstitial) {
            }

            override fun onInterstitialClicked(interstitial: MoPubInterstitial) {
            }

            override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
                // The flag is cleared before the callback, so a show request made from onDismissed
                // is not treated as overlapping an ad on screen.
                app.isInterstitialShowing = false
                if (callback != null) {
                    callback?.onDismissed(true)
                }

                if (mopubManager!!.interstitial != null) {
                    if (!mopubManager!!.interstitial!!.isReady) {
                        mopubManager!!.loadAd()
                    }
                }
            }
        }

    /**
     * Google Ad internal listener
     */
    private val adMobListener: AdListener
        get() = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()

                // Reload new ad
                reload()

                // Close Advert
                app.isInterstitialShowing = false

                // Callback
                if (callback != null) {
                    callback?.onDismissed(true)
                }
            }

            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
                // Only the failure that reaches MAX_FAILURE, and any after it, stamps the time.
                // Example: the third failure stamps t, and loadGoogleAd then skips until t + 5
                // minutes.
                ++ggFailCount
                if (ggFailCount >= MAX_FAILURE) {
                    dataStore!!.setLastFailedLoad(AdType.TYPE_GG, Date().time)
                }
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                app.isInterstitialShowing = false
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                app.isInterstitialShowing = false
                // Success ends the back-off. The stored load time drives the 25-minute cache-age
                // check in loadGgIfEligible.
                ggFailCount = 0
                // Loaded OK, save data
                dataStore!!.setLastAdsLoaded(AdType.TYPE_GG, Date().time)
            }
        }

    /**
     * Facebook ad internal listener
     */
    private val fbListener: AbstractAdListener
        get() = object : AbstractAdListener() {
            override fun onInterstitialDisplayed(ad: Ad) {}
            override fun onInterstitialDismissed(ad: Ad) {
                // Same order as the Google close path: the flag is cleared, reload runs, then the
                // callback is told the ad was shown.
                fbLoading = false

                app.isInterstitialShowing = false

                // Reload ad
                reload()

                // Callback
                if (callback != null) {
                    callback?.onDismissed(true)
                }
            }

            override fun onError(ad: Ad, adError: AdError) {
                fbLoading = false
                // Same counting and stamping rule as the Google failure path, applied to
                // fbFailCount.
                ++fbFailCount
                if (fbFailCount >= MAX_FAILURE) {
                    dataStore!!.setLastFailedLoad(AdType.TYPE_FB, Date().time)
                }
            }

            override fun onAdLoaded(ad: Ad) {
                app.isInterstitialShowing = false
                fbLoading = false
                // Resets the Facebook back-off and stores the load time used by loadFbIfEligible
                // for its cache-age check.
                fbFailCount = 0

                // Loaded OK, save data
                dataStore!!.setLastAdsLoaded(AdType.TYPE_FB, Date().time)
            }

            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        }

    /**
     * Any failed guard skips loading: missing config or ad unit, gg share of 0 or less, app not
     * live, or Google disabled. If no ad object exists yet, the first one loads at once. Otherwise
     * a new ad is requested only when the current one is not loaded or has expired, and it is not
     * still loading.
     */
    private fun loadGgIfEligible() {
        val ggConfig = dataStore!!.ggConfig ?: return

        if (ggConfig.full == null || ggConfig.full!!.isEmpty()) {
            return
        }

        // Make sure ad has some percentage to show
        if (appConfig == null || appConfig!!.gg <= 0) {
            return
        }

        // Check current app status: online or offline
        if (appInfo == null || appInfo!!.live != 1) {
            return
        }

        // Check enable status of Google ads
        if (ggConfig.enable != 1) {
            return
        }

        // No ad created yet: load the first one
        val ggAds = ggInterstitial
        if (ggAds == null) {
            loadGoogleAd(ggConfig.full!!)
            return
        }

        // Just load New Ad if Ad Cache Expired (Default is expired after 25 minutes)
        val ggLastTime = dataStore!!.getLastAdsLoaded(AdType.TYPE_GG)
        val differentTime = Date().time - ggLastTime

        // Example: loaded 10 minutes ago, so it returns. Loaded 30 minutes ago, so it falls
        // through to a fresh request even though the old ad is still loaded.
        if (ggAds.isLoaded && differentTime <= LOAD_TIMEOUT_MS) {
            return
        }

        // Skip while a request is still in progress
        if (ggAds.isLoading) {
            return
        }

        // init google ad and load it
        loadGoogleAd(ggConfig.full!!)
    }

    private fun loadFbIfEligible() {
        // Same guard chain as loadGgIfEligible, using the fb share and the Facebook config.
        val fbConfig = dataStore!!.fbConfig ?: return

        if (fbConfig.full == null || fbConfig.full!!.isEmpty()) {
            return
        }

        // Make sure ad has some percentage to show
        if (appConfig == null || appConfig!!.fb <= 0) {
            return
        }

        // Check current app status: online or offline
        if (appInfo == null || appInfo!!.live != 1) {
            return
        }

        // Check enable status of Facebook ads
        if (fbConfig.enable != 1) {
            return
        }

        // No ad created yet: load the first one
        val fbAds = fbInterstitial
        if (fbAds == null) {
            loadFacebookAd(fbConfig.full!!)
            return
        }

        // Just load New Ad if Ad Cache Expired (Default is expired after 25 minutes)
        val fbLastTime = dataStore!!.getLastAdsLoaded(AdType.TYPE_FB)
        val differentTime = Date().time - fbLastTime
        // fbLoading is checked before cache age, so while it is true no new Facebook request is
        // made, even for an expired ad.
        if (fbLoading) {
            return
        }

        if (fbAds.isAdLoaded && differentTime <= LOAD_TIMEOUT_MS) {
            return
        }

        // Load Ad
        loadFacebookAd(fbConfig.full!!)
    }

    /**
     * Runs only from reload, after unityAdManager has been recreated. It skips when Unity is
     * disabled, has no ad unit, or already has a video ready.
     */
    private fun loadUnityIfEligible() {
        val unityConfig = dataStore!!.unityAdsConfig ?: return

        if (unityConfig.enable != 1) {
            return
        }

        if (unityConfig.full == null || unityConfig.full!!.isEmpty()) {
            return
        }

        // Do not re-init if already ready
        if (isUnityReady()) {
            return
        }

        unityAdManager?.loadAds()
    }

    fun destroyFb() {
        // Only the current Facebook object is released. The fbInterstitial reference stays set.
        fbInterstitial?.destroy()
    }

    fun destroyMopub() {
        // MoPubManager.destroy also clears its singleton, so the next reload builds a new manager
        // with the activity current at that time.
        mopubManager?.destroy()
    }

    /**
     * Shows an ad once the configured number of minutes has passed,
     * otherwise only reloads ads
     * @param callback
     */
    fun show(callback: AdCallback?) {
        // Ads are shown only when the configured duration is positive. A missing config counts as
        // 0, so nothing is shown.
        val inDura = dataStore!!.inDuraConfig
        this.callback = callback

        val lastTime = dataStore!!.lastAdsInAppTime
        val now = Date()

        val duration = inDura?.duration ?: 0

        // No duration configured: do not show
        if (duration <= 0) {
            notifyNotShown()
            return
        }

        // Whole minutes, truncated. Example: last ad 14 minutes 50 seconds ago with a duration of
        // 15 gives 14, so nothing is shown and reload runs. At 15 minutes, showAd is called.
        val minutes =  ((now.time - lastTime) / (60 * 1000)).toInt()

        // Just reload Ad
        if (minutes < duration) {
            // skip showing ad
            notifyNotShown()
            // prepare for new Ad config could be changed
            reload()
        } else {
            // ready to show ad
            showAd(callback)
        }
    }

    /**
     * Show ad indeed
     * @param callback
     */
    fun showAd(callback: AdCallback?) {
        // Called directly, this skips the duration gap in show. If nothing is ready or the config
        // is not enabled, the caller gets onDismissed(false) and a reload starts.
        val today = Date()
        val config = dataStore!!.appAmongConfig
        this.callback = callback

        if (selectAdType() == AdType.TYPE_EMPTY || config == null || config.enable != 1) {
            notifyNotShown()
            // reload Ad
            reload()
            return
        }

        // Increase shown count of the selected ad type
        val counter: Int = dataStore!!.getCountInType(selectAdType())
        dataStore!!.setCountInType(selectAdType(), counter + 1)

        when (selectAdType()) {
            AdType.TYPE_GG -> {
                val ggAds = ggInterstitial
                if (ggAds != null && ggAds.isLoaded) {
                    ggAds.show()
                    app.isInterstitialShowing = true
                    dataStore!!.setLastAdsInAppTime(today.time)
                } else {
                    notifyNotShown()
                }
            }
            AdType.TYPE_FB -> {
                val fbAds = fbInterstitial
                if (fbAds != null && fbAds.isAdLoaded) {
                    fbAds.show()
                    app.isInterstitialShowing = true
                    dataStore!!.setLastAdsInAppTime(today.time)
                } else {
                    notifyNotShown()
                }
            }
            AdType.TYPE_OWNER -> {
                // The owner path hands the callback to the app and stamps the time. It does not
                // set isInterstitialShowing here.
                app.showInterstitial(callback)
                dataStore!!.setLastAdsInAppTime(today.time)
                reload()
            }

            AdType.TYPE_UNITY -> {
                // The Unity path stamps the time but does not set isInterstitialShowing here.
                if (unityAdManager != null && isUnityReady()) {
                    unityAdManager?.showVideo()
                    dataStore!!.setLastAdsInAppTime(today.time)
                } else {
                    notifyNotShown()
                }
            }

            AdType.TYPE_MOPUB -> {
                if (mopubManager?.interstitial != null && mopubManager?.interstitial!!.isReady) {
                    mopubManager?.interstitial?.show()
                    dataStore!!.setLastAdsInAppTime(today.time)
                } else {
                    notifyNotShown()
                }
            }

            else -> {
                notifyNotShown()
                // reload Ad
                reload()
            }
        }
    }
}
