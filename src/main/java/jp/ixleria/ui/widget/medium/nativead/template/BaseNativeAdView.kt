/*
 * Builds a native ad view from a layout resource and fills it from a UnifiedNativeAd. The
 * constructor wraps a UnifiedNativeAdView, inflates the template into it, looks up the asset views
 * by id and installs a MediaView when the layout has a container for one. bindNativeAd then writes
 * the ad's text, rating and icon into those views and registers each one with the
 * UnifiedNativeAdView before attaching the ad. Styling is left to subclasses through applyStyle,
 * which setStyleAndApply calls after it stores the styles.
 */
package jp.ixleria.ui.widget.medium.nativead.template

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.game.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import jp.ixleria.ui.widget.medium.NativeAdUtils

abstract class BaseNativeAdView(context: Context, templateType: Int) :
    FrameLayout(context) {

    /**
     * Layout resource id passed to the constructor; it is inflated below and also decides whether
     * the wrapped ad view fills or wraps its height.
     */
    var templateType: Int = 0

    var styles: AdStyles? = null

    public override fun onFinishInflate() {
        super.onFinishInflate()
    }

    var nativeAdView: UnifiedNativeAdView? = null

    var nativeAd: UnifiedNativeAd? = null

    var primaryView: TextView? = null
    var sponsoredTv: TextView? = null
    var secondaryView: TextView? = null
    var tertiaryView: TextView? = null
    var ratingBar: RatingBar? = null

    var iconContainer: View? = null
    var callToActionView: TextView? = null
    var iconView: ImageView? = null
    var mediaView: com.google.android.gms.ads.formats.MediaView? = null

    init {
        this.templateType = templateType

        // The template is inflated into this view rather than into the FrameLayout itself, so
        // every asset view registered later is one of its descendants.
        nativeAdView = UnifiedNativeAdView(context)

        // The adaptive medium template fills its parent; every other template wraps its height.
        if (templateType == R.layout.native_layout_medium_adaptive) {
            addView(nativeAdView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        } else {
            addView(nativeAdView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of nativeAdView and the id
        // lookups below search them.
        inflater.inflate(templateType, nativeAdView, true)

        primaryView = nativeAdView!!.findViewById(R.id.primary)
        sponsoredTv = nativeAdView!!.findViewById(R.id.native_ad_sponsored_label)
        // The sponsored label is hidden for every template, and each template must define this id
        // because the !! throws otherwise.
        sponsoredTv!!.visibility = View.GONE
        secondaryView = nativeAdView!!.findViewById(R.id.secondary)
        tertiaryView = nativeAdView!!.findViewById(R.id.body)
        ratingBar = nativeAdView!!.findViewById(R.id.ratingBar)
        iconContainer = nativeAdView!!.findViewById<View>(R.id.myLayoutIconContainer)
        callToActionView = nativeAdView!!.findViewById(R.id.cta)
        iconView = nativeAdView!!.findViewById(R.id.native_ad_icon_image)


        // Clip the icon container to its outline
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clipToOutline exists only from API 21, hence the version check; it clips the icon
            // container's children to the container's outline.
            iconContainer!!.clipToOutline = true
        }

        val mediaViewContainer = nativeAdView!!.findViewById<RelativeLayout>(R.id.myLayoutMediaViewContainer)
        // Templates without a media container leave mediaView null, and bindNativeAd then
        // registers null as the media view.
        if (mediaViewContainer != null) {
            // Any children already in the container are removed, so the new MediaView is its only
            // child.
            mediaViewContainer.removeAllViews()
            mediaView = com.google.android.gms.ads.formats.MediaView(context)
            mediaViewContainer.addView(mediaView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }

    }

    /**
     * Reads every asset once, assigns text and visibility to the looked-up views, registers each
     * one used with nativeAdView, and assigns the ad itself last, once all views are in place.
     */
    fun bindNativeAd(nativeAd: UnifiedNativeAd) {
        this.nativeAd = nativeAd

        // Declared var because the secondary text is chosen below, and it keeps the store name
        // only for store-only ads.
        var store = nativeAd.store
        val advertiser = nativeAd.advertiser
        val headline = nativeAd.headline
        val body = nativeAd.body
        val cta = nativeAd.callToAction
        val starRating = nativeAd.starRating
        val icon = nativeAd.icon
        val price = nativeAd.price

        nativeAdView!!.callToActionView = callToActionView
        nativeAdView!!.headlineView = primaryView
        nativeAdView!!.mediaView = mediaView
        secondaryView!!.visibility = View.VISIBLE

        // The secondary view shows the store, the advertiser or the price, whichever applies.
        if (NativeAdUtils.isStoreOnlyAd(nativeAd)) {
            nativeAdView!!.storeView = secondaryView
        } else if (!TextUtils.isEmpty(advertiser)) {
            nativeAdView!!.advertiserView = secondaryView
            store = advertiser

        } else if (!TextUtils.isEmpty(price)) {
            nativeAdView!!.priceView = secondaryView
            store = price
        } else {
            store = ""
        }



        primaryView!!.text = headline
        callToActionView!!.text = cta

        //  Show the rating bar only if a star rating is available.
        if (starRating != null && starRating > 0) {
            ratingBar!!.visibility = View.VISIBLE
            ratingBar!!.rating = starRating.toFloat()
            nativeAdView!!.starRatingView = ratingBar
        } else {
            ratingBar!!.visibility = View.GONE
        }


        secondaryView!!.text = store
        secondaryView!!.visibility = View.VISIBLE

        // Without an icon the whole container is hidden, not only the image.
        if (icon != null) {
            iconContainer!!.visibility = View.VISIBLE
            iconView!!.setImageDrawable(icon.drawable)
            nativeAdView!!.iconView = iconView
        } else {
            iconContainer!!.visibility = View.GONE
        }

        // A body view is optional in a template; when it is absent, the body text is not shown.
        if (tertiaryView != null) {
            tertiaryView!!.text = body
            nativeAdView!!.bodyView = tertiaryView
        }

        // Assign native ad object to the native view.
        nativeAdView!!.nativeAd = nativeAd
    }

    /**
     * The styles are stored before applyStyle runs, so subclasses read them from the styles field.
     */
    fun setStyleAndApply(styles: AdStyles?) {
        this.styles = styles
        applyStyle()
    }

    protected abstract fun applyStyle()

}
