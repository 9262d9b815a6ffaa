/*
 * Loads a Facebook native ad for Medium size, or a native banner ad for other sizes, and renders
 * it inside a NativeAdLayout that init creates as this view's rendering target. loadAd validates
 * the stored config and live flag, destroys any previous ad of the same kind and starts a load
 * with this view as listener. onAdLoaded drops callbacks from ads that are no longer current, then
 * calls renderNativeAd or renderBannerAd and reports success. Failures on either path clear
 * adLayout and report through onLoadedResponse. For Medium ads, layoutResId must be set before the
 * ad arrives, for example through setLayoutAndLoad, because renderNativeAd inflates it.
 */
package jp.ixleria.ui.widget.medium

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

import adkit.core.res.R
import jp.ixleria.ui.widget.medium.nativead.AdAttributes
import jp.ixleria.ui.widget.medium.nativead.AdSize
import jp.ixleria.ui.widget.medium.nativead.AdTheme
import jp.ixleria.ui.widget.medium.nativead.MediumNativeAdView

class FacebookNativeView(context: Context?, attrModel: AdAttributes?) : MediumNativeAdView(context, attrModel),
    NativeAdListener {

    /**
     * Current Medium ad. It is compared by identity in onAdLoaded and onError, so callbacks from
     * an earlier, destroyed ad are dropped.
     */
    private var nativeAd: NativeAdBase? = null
    /**
     * Current banner ad, used when the size is not Medium and checked by identity in the same way.
     */
    private var nativeBannerAd: NativeBannerAd? = null
    /**
     * Container for every rendered ad view. It is created once in init and cleared on each render
     * or failure, so it stays attached between loads.
     */
    private var adLayout: NativeAdLayout? = null

    init {
        adLayout = NativeAdLayout(this.context)
        addView(adLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Inflates attrModel.layoutId, or the built-in small layout when it is -1, and fills the
     * title, social context, sponsored label and call to action from the banner ad. It registers
     * the view so the title and call to action handle clicks and iconMediaView shows the icon.
     * Theme colors are applied only for the built-in layout; a custom layout keeps its own colors.
     */
    private fun renderBannerAd(ad: NativeBannerAd) {
        this.visibility = View.VISIBLE

        val adView: View
        if (attrModel!!.layoutId != -1) {
            adView = layoutInflater!!.inflate(attrModel!!.layoutId, null)
        } else {
            adView = layoutInflater!!.inflate(R.layout.native_layout_small, null)
        }

        // Add the Ad view into the ad container.
        val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        // Clearing first means repeated loads replace the old ad view instead of stacking under
        // it.
        adLayout!!.removeAllViews()
        adLayout!!.addView(adView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        // Add the AdChoices icon
        val adChoicesView = AdOptionsView(context, ad, adLayout)
        // The AdChoices container is optional in the layout; if it is missing, no AdChoices icon
        // is shown.
        adChoicesContainer?.addView(adChoicesView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.primary)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.secondary)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)

        val iconMediaView = MediaView(context)
        val iconContainer = adView.findViewById<RelativeLayout>(R.id.myLayoutIconContainer)
        // clipToOutline exists only from API 21, so on older devices the icon is drawn unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconContainer.clipToOutline = true
        }
        // Anything the layout placed in the icon container is cleared so that the new MediaView is
        // its only child.
        iconContainer.removeAllViews()
        iconContainer.addView(iconMediaView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

        val nativeAdCallToAction = adView.findViewById<TextView>(R.id.cta)
        nativeAdCallToAction.text = ad.getAdCallToAction()
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE

        nativeAdTitle.text = ad.getAdvertiserName()
        nativeAdSocialContext.text = ad.getAdSocialContext()
        sponsoredLabel.text = ad.getSponsoredTranslation()

        val clickableViews = ArrayList<View>().apply {
            add(nativeAdTitle)
            add(nativeAdCallToAction)
        }
        // Only the title and the call to action are passed as clickable views for the banner.
        ad.registerViewForInteraction(adView, iconMediaView, clickableViews)

        // A layoutId of -1 marks the built-in layout; the Light theme takes the light colors, and
        // any other theme takes the dark ones.
        if (attrModel!!.layoutId == -1) {
            if (attrModel!!.theme == AdTheme.Light) {
                nativeAdTitle.setTextColor(ContextCompat.getColor(context, R.color.native_text_title_light))
                nativeAdSocialContext.setTextColor(ContextCompat.getColor(context, R.color.native_text_title_2_light))
                sponsoredLabel.setTextColor(ContextCompat.getColor(context, R.color.native_text_sponsored_light))
                nativeAdCallToAction.setTextColor(ContextCompat.getColor(context, R.color.native_cta_text_color_light))
            } else {
                nativeAdTitle.setTextColor(ContextCompat.getColor(context, R.color.native_text_title_dark))
                nativeAdSocialContext.setTextColor(ContextCompat.getColor(context, R.color.native_text_title_2_dark))
                sponsoredLabel.setTextColor(ContextCompat.getColor(context, R.color.native_text_sponsored_dark))
                nativeAdCallToAction.setTextColor(ContextCompat.getColor(context, R.color.native_cta_text_color_dark))
            }
        }
    }

    /**
     * Inflates layoutResId, puts fresh MediaViews into the icon and main media containers, fills
     * the text fields and registers the icon, the main media and the call to action as clickable.
     * It then tags each component with its role and colors the text via bindTextColors only when
     * the built-in layout is in use.
     */
    private fun renderNativeAd(ad: NativeAd) {
        this.visibility = View.VISIBLE
        val native = layoutInflater!!.inflate(layoutResId, null)

        val adChoicesContainer = native.findViewById<RelativeLayout>(R.id.ad_choices_container)
        adLayout!!.removeAllViews()
        // The adaptive layout fills both dimensions. Other layouts keep full width but wrap their
        // height.
        if (layoutResId == R.layout.native_layout_medium_adaptive) {
            adLayout!!.addView(native, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        } else {
            adLayout!!.addView(native, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }

        val adChoicesView = AdOptionsView(context, ad, adLayout)
        adChoicesContainer?.addView(adChoicesView, 0)

        // iconMediaView holds the icon and mainMediaView below holds the main media. Both are
        // clickable.
        val iconMediaView = MediaView(context)
        val iconContainer = native.findViewById<RelativeLayout>(R.id.myLayoutIconContainer)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconContainer.clipToOutline = true
        }
        iconContainer.removeAllViews()
        iconContainer.addView(iconMediaView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

        val title = native.findViewById<TextView>(R.id.primary)
        val body = native.findViewById<TextView>(R.id.body)

        val mainMediaView = MediaView(context)
        val mediaViewContainer = native.findViewById<RelativeLayout>(R.id.myLayoutMediaViewContainer)
        mediaViewContainer.removeAllViews()
        mediaViewContainer.addView(mainMediaView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

        val sponsoredLabel = native.findViewById<TextView>(R.id.native_ad_sponsored_label)


        // The main media view gets a listener whose callbacks are all empty, so its video and
        // fullscreen events have no effect here.
        mainMediaView.setListener(NoOpMediaViewListener())

        val nativeAdSocialContext = native.findViewById<TextView>(R.id.secondary)
        val nativeAdCallToAction = native.findViewById<TextView>(R.id.cta)

        // Set the Text.
        nativeAdSocialContext.text = ad.getAdSocialContext()
        nativeAdCallToAction.text = ad.getAdCallToAction()
        nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        title.text = ad.advertiserName
        body.text = ad.getAdBodyText()
        sponsoredLabel.text = ad.getSponsoredTranslation()

        val clickableViews = ArrayList<View>().apply {
            add(iconMediaView)
            add(mainMediaView)
            add(nativeAdCallToAction)
        }


        // The argument order is main media (mainMediaView) first, then icon (iconMediaView).
        ad.registerViewForInteraction(native, mainMediaView, iconMediaView, clickableViews)

        // Each view is tagged with the ad component it shows: icon, title, body, social context
        // and call to action.
        NativeAdBase.NativeComponentTag.tagView(iconMediaView, NativeAdBase.NativeComponentTag.AD_ICON)
        NativeAdBase.NativeComponentTag.tagView(title, NativeAdBase.NativeComponentTag.AD_TITLE)
        NativeAdBase.NativeComponentTag.tagView(body, NativeAdBase.NativeComponentTag.AD_BODY)
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT)
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION)

        // The rating bar is hidden in every layout rendered here, so no star rating appears for
        // these ads.
        native.findViewById<RatingBar>(R.id.ratingBar).apply {
            stepSize = 0.1f
            visibility = View.GONE
        }

        if (attrModel!!.layoutId == -1) {
            bindTextColors(native)
        }
    }

    /**
     * Only adLayout is cleared, not this view, so the NativeAdLayout from init stays attached for
     * the next load.
     */
    override fun notifyLoadFailed() {
        onLoadedResponse?.onFailed()
        adLayout!!.removeAllViews()
    }

    override fun loadAd() {
        val fbConfig = prefStore!!.fbConfig
        if (fbConfig == null) {
            notifyLoadFailed()
            return
        }
        val appInfo = prefStore!!.appInfoConfig
        if (appInfo == null || appInfo.live != 1) {
            notifyLoadFailed()
            return
        }

        // Medium ads use a key chosen per placement; every other size uses the single
        // native_banner key, whatever the placement.
        if (attrModel!!.size == AdSize.Medium) {
            val nativeKey = fbConfig.getNativeKey(attrModel!!.placement)
            if (nativeKey.isNullOrEmpty()) {
                notifyLoadFailed()
                return
            }
            // The previous ad is destroyed before it is replaced, so only one ad of each kind is
            // alive. Any late callback it sends fails the identity checks.
            nativeAd?.destroy()
            nativeAd = NativeAd(context, nativeKey)
            nativeAd!!.loadAd(nativeAd!!.buildLoadAdConfig().withAdListener(this).build())
        } else {
            val nativeKey = fbConfig.native_banner
            if (nativeKey.isNullOrEmpty()) {
                notifyLoadFailed()
                return
            }
            nativeBannerAd?.destroy()
            nativeBannerAd = NativeBannerAd(context, nativeKey)
            nativeBannerAd!!.loadAd(nativeBannerAd!!.buildLoadAdConfig().withAdListener(this).build())
        }
    }

    /**
     * The layout must be stored before loading, because renderNativeAd reads layoutResId when the
     * ad arrives.
     */
    fun setLayoutAndLoad(layoutId: Int) {
        layoutResId = layoutId
        loadAd()
    }

    override fun onMediaDownloaded(ad: Ad) {}

    override fun onError(ad: Ad, adError: AdError) {
        // Errors from an ad that is no longer current are ignored, so a stale failure cannot clear
        // a newer ad.
        if (ad !== nativeAd && ad !== nativeBannerAd) return
        onLoadedResponse?.onFailed()
        adLayout!!.removeAllViews()
    }

    override fun onAdLoaded(ad: Ad) {
        // The size is read again here. If it changed after loadAd, the other ad field is checked,
        // fails the identity test, and nothing is rendered.
        if (attrModel!!.size == AdSize.Medium) {
            if (nativeAd == null || nativeAd !== ad) {
                return
            }
            // Views registered earlier for this ad are released before rendering registers new
            // ones.
            nativeAd?.unregisterView()
            renderNativeAd(nativeAd as NativeAd)
        } else {
            if (nativeBannerAd == null || nativeBannerAd !== ad) {
                return
            }
            nativeBannerAd?.unregisterView()
            renderBannerAd(nativeBannerAd!!)
        }
        onLoadedResponse?.onSuccess()
    }

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}
}
