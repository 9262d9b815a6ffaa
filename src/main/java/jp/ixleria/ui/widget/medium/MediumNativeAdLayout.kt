/*
 * Shows a native ad inside nativeAdContainer by trying several ad sources one after another, with
 * a shimmer placeholder running while a request is in flight. load fills the ordered adTypes queue
 * from the configs in prefStore, and loadNextAd starts the source at its head. Each source view
 * reports back through a ResultCallback: on failure showNextAd drops the head and tries the next
 * source, and on success the view is attached, the shimmer is hidden and the queue is cleared.
 * When no source qualifies or all of them fail, onAdFailed reveals myImageViewAdsHolder. The
 * lateinit views must be assigned, for example by initViews, before load runs, or the first access
 * throws.
 */
package jp.ixleria.ui.widget.medium

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ads.R
import g.callback.ResultCallback
import app.config.AdSelector
import app.config.PrefStore
import g.net.payload.DudeRepository
import com.facebook.shimmer.ShimmerFrameLayout
import jp.ixleria.data.network.model.sub.AppInFor
import jp.ixleria.data.network.model.sub.Fb
import jp.ixleria.data.network.model.sub.Gg
import jp.ixleria.data.network.model.sub.Mopub
import jp.ixleria.data.network.model.sub.InHouse
import jp.ixleria.ui.widget.medium.nativead.AdPlacement
import jp.ixleria.ui.widget.medium.nativead.AdSize
import jp.ixleria.ui.widget.medium.nativead.NativeAdView

/**
 * The context is force-unwrapped, so constructing this view with a null context throws a
 * NullPointerException straight away.
 */
abstract class MediumNativeAdLayout(context: Context?, attrs: AttributeSet?) :
    NativeAdView(context!!, attrs) {

    //region root layout
    lateinit var nativeAdContainer: LinearLayout

    lateinit var backgroundView: View
    lateinit var root: RelativeLayout
    protected val SHRIMER_IDS = intArrayOf(
        R.id.myLayoutExtra,
        R.id.native_ad_icon_image,
        R.id.primary,
        R.id.secondary,
        R.id.native_ad_main_image,
        R.id.body,
        R.id.cta
    )

    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    /**
     * Every source view receives this id; the adaptive layout id makes the attached ad view fill
     * the container's height, and any other id gives it WRAP_CONTENT height.
     */
    protected var layoutMediumId: Int = R.layout.native_layout_medium
    /**
     * A value of -1 means no fallback image, and onAdFailed then leaves the holder's current image
     * as it is.
     */
    protected var defaultErrorImage: Int = -1

    //endregion
    private var googleAdView: AdMobNativeView? = null
    private var facebookAdView: FacebookNativeView? = null
    private var mopubAdView: MoPubNativeAdView? = null
    private var inHouseAdView: DataNativeAdView? = null
    /**
     * Set to true by onAdLoaded and to false by onAdFailed, and read through isLoaded.
     */
    private var loaded = false
    /**
     * This image is hidden when load starts and shown again when every source has failed.
     */
    protected var myImageViewAdsHolder: ImageView? = null

    // Ad sources still to try, in order: 0 Facebook, 1 Google, 2 MoPub, 3 own campaigns
    private val adTypes = mutableListOf<Int>()

    val isLoaded: Boolean
        get() = loaded

    /**
     * Inflates the container, finds its views and fills the shimmer placeholder.
     */
    abstract fun initViews()

    abstract fun inflateShimmerContent()

    /**
     * Only starts when the queue is empty, so a call made while a chain of attempts is still
     * running does nothing; the queue is emptied again either by a success or by failures draining
     * it.
     */
    open fun load() {
        myImageViewAdsHolder?.visibility = GONE
        if (adTypes.size == 0) {
            buildAdTypes()
            if (adTypes.size > 0) {
                showShimmer()
                loadNextAd()
            } else {
                onAdFailed()
            }
        }
    }

    /**
     * Builds the queue with the two main sources first, in random order when both qualify, then
     * MoPub, then in-house. For example, if fb and gg both qualify, MoPub is enabled, in-house is
     * off and the random index is 1, the queue becomes [1, 0, 2].
     */
    private fun buildAdTypes() {
        adTypes.clear()
        val fb: Fb? = prefStore!!.fbConfig
        val gg: Gg? = prefStore!!.ggConfig
        val inHouse: InHouse? = prefStore!!.inHouseConfig
        val mopub: Mopub? = prefStore!!.mopubConfig

        val appInfo: AppInFor? = prefStore!!.appInfoConfig
        val showGoogleAds =
            if (gg != null && appInfo != null && gg.isNativeEnable && appInfo.live == 1) 1 else 0
        val showFbAds: Int = if (fb != null && appInfo != null) {
            // The medium size needs fb.isNativeEnable and the banner size needs
            // fb.isNativeBannerEnable; both cases also need appInfo.live == 1. The attrModel!!
            // here throws when attrModel is null but fb and appInfo are present.
            if ((fb.isNativeEnable && attrModel!!.size == AdSize.Medium) || (attrModel!!.size == AdSize.Banner && fb.isNativeBannerEnable)) {
                if (appInfo.live == 1) 1 else 0
            } else {
                0
            }
        } else {
            0
        }
        if (showGoogleAds == 1 && showFbAds == 1) {
            val index = AdSelector.randomInt(0, 1)
            if (index == 0) {
                adTypes.add(0)
                adTypes.add(1)
            } else {
                adTypes.add(1)
                adTypes.add(0)
            }
        } else if (showFbAds == 1) {
            adTypes.add(0)
        } else if (showGoogleAds == 1) {
            adTypes.add(1)
        }
        // MoPub is added without any check of appInfo.live, unlike the first two sources.
        if (mopub != null && mopub.isNativeEnable) {
            adTypes.add(2)
        }
        val store = PrefStore.getOrCreateInstance(context)!!
        if (store.isInitDone) {
            // A null inHouse gives null == 1, which is false, so no in-house entry is queued.
            if (hasDudeData() && inHouse?.nativeEnable == 1) {
                adTypes.add(3)
            }

        }

    }

    private fun hideShimmer() {
        shimmerFrameLayout.visibility = INVISIBLE
        shimmerFrameLayout.stopShimmer()
    }

    /**
     * Returns false without fetching when campaignsJson is empty; a thrown exception is logged and
     * also yields false.
     */
    private fun hasDudeData(): Boolean {
        var hasData = false
        // Throws when getToopMax returns null; an empty string skips the repository fetch and
        // yields false.
        val campaignsJson: CharSequence = prefStore!!.getToopMax()!!
        if (campaignsJson.isNotEmpty()) {
            try {
                val filteredList = DudeRepository.fetchFilteredList(context)
                hasData = if (filteredList != null && filteredList.campaigns != null) {
                    !filteredList.campaigns!!.isEmpty()
                } else {
                    false
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return hasData
    }

    private fun loadGoogleAd() {
        // The container is cleared before each attempt so that a view left from an earlier source
        // does not stay next to the new one.
        nativeAdContainer.removeAllViews()
        googleAdView = AdMobNativeView(context, attrModel)
        googleAdView!!.onLoadedResponse = object : ResultCallback {
            override fun onFailed() {
                showNextAd()
            }

            override fun onSuccess() {
                // The view is attached only after a successful load, so a failed Google attempt
                // never appears in the container.
                if (layoutMediumId == R.layout.native_layout_medium_adaptive) {
                    nativeAdContainer.addView(
                        googleAdView,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                } else {
                    nativeAdContainer.addView(
                        googleAdView,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }

                onAdLoaded()
            }
        }
        googleAdView!!.setLayoutAndLoad(layoutMediumId)
    }

    /**
     * Removes the source that just failed and moves on. For example, with [0, 1], a Facebook
     * failure leaves [1] and loads Google; a Google failure then leaves [] and calls onAdFailed.
     * The size guard keeps removeAt from throwing on an empty queue.
     */
    private fun showNextAd() {
        nativeAdContainer.removeAllViews()

        if (adTypes.size > 0) adTypes.removeAt(0)
        if (adTypes.size == 0) {
            onAdFailed()
        } else {
            loadNextAd()
        }
    }

    private fun loadFacebookAd() {
        nativeAdContainer.removeAllViews()

        facebookAdView = FacebookNativeView(context, attrModel)
        facebookAdView!!.onLoadedResponse = object : ResultCallback {
            override fun onFailed() {
                showNextAd()
            }

            override fun onSuccess() {
                if (layoutMediumId == R.layout.native_layout_medium_adaptive) {
                    nativeAdContainer.addView(
                        facebookAdView,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                } else {
                    nativeAdContainer.addView(
                        facebookAdView,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }

                onAdLoaded()
            }
        }
        facebookAdView!!.setLayoutAndLoad(layoutMediumId)
    }

    private fun loadMopubAd() {
        nativeAdContainer.removeAllViews()

        mopubAdView = MoPubNativeAdView(context, attrModel)
        mopubAdView!!.onLoadedResponse = object : ResultCallback {
            override fun onFailed() {
                showNextAd()
            }

            override fun onSuccess() {
                if (layoutMediumId == R.layout.native_layout_medium_adaptive) {
                    nativeAdContainer.addView(
                        mopubAdView,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                } else {
                    nativeAdContainer.addView(
                        mopubAdView,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
                onAdLoaded()
            }
        }
        mopubAdView!!.setLayoutId(layoutMediumId)
    }

    private fun loadInHouseAd() {

        nativeAdContainer.removeAllViews()

        inHouseAdView = DataNativeAdView(context, attrModel)
        // Unlike the other sources, the in-house view is attached before its result is known; if
        // it fails, showNextAd clears it from the container.
        if (layoutMediumId == R.layout.native_layout_medium_adaptive) {
            nativeAdContainer.addView(
                inHouseAdView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
        } else {
            nativeAdContainer.addView(
                inHouseAdView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        inHouseAdView!!.onLoadedResponse = object : ResultCallback {
            override fun onFailed() {
                showNextAd()

            }

            override fun onSuccess() {
                onAdLoaded()
            }
        }
        inHouseAdView!!.setLayoutId(layoutMediumId)
    }

    /**
     * Always loads the head of the list; buildAdTypes only ever adds 0 to 3.
     */
    private fun loadNextAd() {
        if (adTypes.size > 0) {
            // The source at the head stays in the queue while it loads; only showNextAd or
            // onAdLoaded removes entries.
            when (adTypes[0]) {
                0 -> {
                    loadFacebookAd()
                }
                1 -> {
                    loadGoogleAd()
                }
                2 -> {
                    loadMopubAd()
                }
                3 -> {
                    loadInHouseAd()
                }
            }
        }
    }

    private fun showShimmer() {
        shimmerFrameLayout.visibility = VISIBLE
        shimmerFrameLayout.startShimmer()
    }

    /**
     * The listener is notified after the shimmer is hidden. Clearing the queue afterwards is what
     * lets a later load() call rebuild it and request again.
     */
    private fun onAdLoaded() {
        loaded = true
        hideShimmer()
        onLoadedResponse?.onSuccess()
        adTypes.clear()
    }

    /**
     * Reached either from load with an empty queue or from showNextAd once the queue has drained,
     * so the queue is already empty here. myImageViewAdsHolder must have been assigned by then, or
     * the !! throws after the listener has already been told of the failure.
     */
    protected fun onAdFailed() {
        loaded = false
        onLoadedResponse?.onFailed()
        myImageViewAdsHolder!!.visibility = VISIBLE
        shimmerFrameLayout.stopShimmer()
        shimmerFrameLayout.visibility = INVISIBLE
        // Setting the shimmer to null and clearing the animation stop the placeholder completely,
        // on top of hiding it.
        shimmerFrameLayout.setShimmer(null)
        shimmerFrameLayout.clearAnimation()

        if (defaultErrorImage != -1) {
            myImageViewAdsHolder!!.setImageResource(defaultErrorImage)
        }
    }

    /**
     * Has no effect when attrModel is null; true sets attrModel's placement to AdPlacement.Exit
     * and false sets it to AdPlacement.Normal.
     */
    fun setExit(isExit: Boolean) {
        if (attrModel != null) {
            if (isExit) {
                attrModel!!.placement = AdPlacement.Exit
            } else {
                attrModel!!.placement = AdPlacement.Normal
            }
        }
    }
}
