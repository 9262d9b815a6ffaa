/*
 * Loads a Google native ad into this container and swaps in a themed view once the ad arrives.
 * loadAd checks the stored Google config, the native key for the placement and the app's live
 * flag, and reports failure through notifyLoadFailed if any of them is missing. Otherwise it
 * builds an AdLoader whose callback destroys the previous ad, binds the new one to a
 * ThemedNativeAdView and replaces the container's children. setLayoutAndLoad sets layoutResId
 * before loading because the callback reads it to pick the Medium layout and the child height.
 */
package jp.ixleria.ui.widget.medium

import android.content.Context
import android.widget.LinearLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd

import adkit.core.res.R
import jp.ixleria.ui.widget.medium.nativead.template.AdStyles
import jp.ixleria.ui.widget.medium.nativead.template.ThemedNativeAdView
import jp.ixleria.ui.widget.medium.nativead.AdAttributes
import jp.ixleria.ui.widget.medium.nativead.AdSize
import jp.ixleria.ui.widget.medium.nativead.MediumNativeAdView

class AdMobNativeView(context: Context?, attrModel: AdAttributes?) : MediumNativeAdView(context, attrModel) {

    private var adLoader: AdLoader? = null
    /**
     * Holds the ad that is currently bound; each new delivery destroys this one first, so only one
     * ad is kept alive at a time.
     */
    private var unifiedNativeAd: UnifiedNativeAd? = null

    override fun notifyLoadFailed() {
        onLoadedResponse?.onFailed()
        removeAllViews()
    }

    override fun loadAd() {
        val ggConfig = prefStore!!.ggConfig
        if (ggConfig == null) {
            notifyLoadFailed()
            return
        }
        val key = ggConfig.getNativeKey(attrModel!!.placement)
        val appInfo = prefStore!!.appInfoConfig

        // Loading goes ahead only when appInfo.live is exactly 1; a null appInfo, any other live
        // value, or a null or empty key each count as a failure.
        if (key.isNullOrEmpty() || appInfo == null || appInfo.live != 1) {
            notifyLoadFailed()
            return
        }

        adLoader = AdLoader.Builder(context, key)
            .forUnifiedNativeAd { nativeAd ->
                val adStyles = AdStyles.Builder()
                    .withAttrModel(attrModel)
                    .build()
                // Medium uses layoutResId. Other sizes use attrModel.layoutId, where -1 means the
                // built-in small layout.
                val styledAdView = if (attrModel!!.size == AdSize.Medium) {
                    ThemedNativeAdView(context, attrModel, layoutResId)
                } else {
                    val layoutId = if (attrModel!!.layoutId == -1) {
                        R.layout.native_layout_small
                    } else {
                        attrModel!!.layoutId
                    }
                    ThemedNativeAdView(context, attrModel, layoutId)
                }
                this@AdMobNativeView.unifiedNativeAd?.destroy()
                this@AdMobNativeView.unifiedNativeAd = nativeAd
                styledAdView.setStyleAndApply(adStyles)
                styledAdView.bindNativeAd(unifiedNativeAd!!)
                removeAllViews()
                // The adaptive layout fills both dimensions; every other layout keeps full width
                // and wraps its height.
                if (layoutResId == R.layout.native_layout_medium_adaptive) {
                    addView(styledAdView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                } else {
                    addView(styledAdView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }
                onLoadedResponse?.onSuccess()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    notifyLoadFailed()
                }
            }).build()
        // Results arrive later in the callbacks above, so loadAd returns before any view is added
        // or any success is reported.
        adLoader?.loadAd(AdRequest.Builder().build())
    }

    fun setLayoutAndLoad(layoutId: Int) {
        layoutResId = layoutId
        loadAd()
    }
}
