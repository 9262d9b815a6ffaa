/*
 * Shows a MoPub native ad inside this container. loadAd reads the native ad unit from
 * prefStore.mopubConfig and builds a ViewBinder that maps the layout's view ids to ad fields. It
 * then registers a static renderer and requests an ad, with this view as the network listener.
 * MoPub then calls onNativeLoad or onNativeFail. onNativeLoad asks AdapterHelper to build the ad
 * view, attaches the event listener, adjusts the rating bar, colours and icon clipping, and adds
 * the view. Every failure path reports onFailed and empties the container.
 */
package jp.ixleria.ui.widget.medium

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import app.game.binding.IdRes
import app.game.binding.Layout
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.ViewBinder
import jp.ixleria.ui.widget.medium.nativead.AdAttributes
import jp.ixleria.ui.widget.medium.nativead.AdSize
import jp.ixleria.ui.widget.medium.nativead.MediumNativeAdView

/**
 * Các class này sẽ nhận, hiển thị quảng cáo Native MoPub
 *
 */
class MoPubNativeAdView(context: Context?, attrModel: AdAttributes?) : MediumNativeAdView(context, attrModel), MoPubNative.MoPubNativeNetworkListener {
    private var mopubNative: MoPubNative? = null
    /**
     * Defaults to a no-op listener; it is attached only in onNativeLoad, so a replacement affects
     * ads loaded after it is set.
     */
    var moPubNativeEventListener: NativeAd.MoPubNativeEventListener = NoOpMoPubEventListener()

    /**
     * Reports the failure first and then removes any ad still shown from an earlier load.
     */
    override fun notifyLoadFailed() {
        onLoadedResponse?.onFailed()
        removeAllViews()
    }

    @SuppressLint("ResourceType")
    override fun loadAd() {
        // A missing MoPub config or an empty ad unit fails immediately, without creating a
        // request.
        val mopubConfig = prefStore!!.mopubConfig
        if (mopubConfig == null) {
            notifyLoadFailed()
            return
        }
        val adunit = mopubConfig.nativeAds
        if (adunit.isNullOrEmpty()) {
            notifyLoadFailed()
            return
        }
        // Each load creates a new MoPubNative whose callbacks come back to this view.
        mopubNative = MoPubNative(context, adunit, this)
        var viewBinder: ViewBinder? = null
        // Medium binds layoutResId with a main image and body text. Other sizes bind the small
        // layout, or attrModel.layoutId when it is not -1, with secondary text and no main image.
        if (attrModel!!.size == AdSize.Medium) {
            viewBinder = ViewBinder.Builder(this.layoutResId)
                    .mainImageId(IdRes.native_ad_main_image)
                    .iconImageId(IdRes.native_ad_icon_image)
                    .titleId(IdRes.primary)
                    .callToActionId(IdRes.cta)
                    .privacyInformationIconImageId(IdRes.native_ad_privacy_information_icon_image)
                    .textId(IdRes.body)
                    .addExtra("sponsoredtext", IdRes.native_ad_sponsored_label)
                    .addExtra("sponsoredimage", IdRes.sponsored_image)
                    .build()
        } else {
            var layoutId = Layout.native_layout_small
            if (attrModel!!.layoutId != -1) {
                layoutId = attrModel!!.layoutId
            }
            viewBinder = ViewBinder.Builder(layoutId)
                    .iconImageId(IdRes.native_ad_icon_image)
                    .titleId(IdRes.primary)
                    .privacyInformationIconImageId(IdRes.native_ad_privacy_information_icon_image)
                    .textId(IdRes.secondary)
                    .callToActionId(IdRes.cta)
                    .addExtra("sponsoredtext", IdRes.native_ad_sponsored_label)
                    .addExtra("sponsoredimage", IdRes.sponsored_image)
                    .build()
        }
        val moPubStaticNativeAdRenderer = MoPubStaticNativeAdRenderer(viewBinder)
        // The renderer is registered before makeRequest so that a loaded ad can be rendered with
        // this binder.
        mopubNative!!.registerAdRenderer(moPubStaticNativeAdRenderer)
        mopubNative!!.makeRequest()
    }

    override fun setLayoutId(layoutId: Int) {
        layoutResId = layoutId
        loadAd()
    }

    override fun onNativeLoad(nativeAd: NativeAd) {
        // Success is reported before the ad view is built and added.
        onLoadedResponse?.onSuccess()
        removeAllViews()
        val adapterHelper = AdapterHelper(context, 0, 3)
        // AdapterHelper creates the ad view with this container as its parent; the old views were
        // removed just above.
        val adView = adapterHelper.getAdView(
                null,
                this,
                nativeAd,
                ViewBinder.Builder(0).build()
        )
        nativeAd.setMoPubNativeEventListener(moPubNativeEventListener)
        val ratingBar = adView!!.findViewById<RatingBar>(IdRes.ratingBar)
        // The step size is set, but the bar is then hidden for every MoPub ad.
        ratingBar.setStepSize(0.1f)
        ratingBar.visibility = View.GONE
        // Only the default layouts get bindTextColors; a custom attrModel.layoutId keeps its own
        // colours.
        if (attrModel!!.layoutId == -1) {
            bindTextColors(adView)
        }
        var iconContainer = adView.findViewById<RelativeLayout>(IdRes.myLayoutIconContainer)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconContainer.clipToOutline = true
        }
        // The adaptive layout fills the parent, and the return keeps the view from being added a
        // second time with wrap-content height.
        if (layoutResId == Layout.native_layout_medium_adaptive) {
            addView(adView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            return
        }
        addView(adView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun onNativeFail(errorCode: NativeErrorCode) {
        // Same effect as notifyLoadFailed: failure is reported and the container is emptied.
        onLoadedResponse?.onFailed()
        removeAllViews()
    }
}
