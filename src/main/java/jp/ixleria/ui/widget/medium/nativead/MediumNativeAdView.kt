/*
 * Base for medium-size native ad views, where each subclass supplies loadAd and renders with
 * layoutResId. setLayoutId replaces that layout and immediately starts a new load. bindTextColors
 * recolors an inflated ad's text views by the theme in attrModel, which both NativeAdView
 * constructors always set. Load failures reach the owner's onLoadedResponse callback through
 * notifyLoadFailed.
 */
package jp.ixleria.ui.widget.medium.nativead

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

import app.game.binding.Colors
import app.game.binding.IdRes
import app.game.binding.Layout

abstract class MediumNativeAdView : NativeAdView {
    constructor(context: Context?, attributes: AdAttributes?) : super(context, attributes)

    /**
     * adView must contain the title, sponsor, secondary and cta views, since a missing one makes
     * its setTextColor call throw; body alone is optional and skipped when absent.
     */
    protected fun bindTextColors(adView: View) {
        val title = adView.findViewById<TextView>(IdRes.primary)
        val sponsor = adView.findViewById<TextView>(IdRes.native_ad_sponsored_label)
        val secondary = adView.findViewById<TextView>(IdRes.secondary)
        val cta = adView.findViewById<TextView>(IdRes.cta)
        val body = adView.findViewById<TextView>(IdRes.body)
        // Every theme other than Light, which today means only Dark, takes the dark color set.
        if(attrModel!!.theme === AdTheme.Light) {
            title.setTextColor(ContextCompat.getColor(context, Colors.native_text_title_light))
            secondary.setTextColor(ContextCompat.getColor(context, Colors.native_text_title_2_light))
            sponsor.setTextColor(ContextCompat.getColor(context, Colors.native_text_sponsored_light))
            cta.setTextColor(ContextCompat.getColor(context, Colors.native_cta_text_color_light))
            if(body != null) {
                body.setTextColor(ContextCompat.getColor(context, Colors.native_text_body_light))
            }
        }
        else {
            title.setTextColor(ContextCompat.getColor(context, Colors.native_text_title_dark))
            secondary.setTextColor(ContextCompat.getColor(context, Colors.native_text_title_2_dark))
            sponsor.setTextColor(ContextCompat.getColor(context, Colors.native_text_sponsored_dark))
            cta.setTextColor(ContextCompat.getColor(context, Colors.native_cta_text_color_dark))
            if(body != null) {
                body.setTextColor(ContextCompat.getColor(context, Colors.native_text_body_dark))
            }
        }
    }

    @JvmField
    protected var layoutResId: Int = Layout.native_layout_medium

    /**
     * Reports a failed load; each network's view also clears what it showed.
     */
    protected open fun notifyLoadFailed() {
        // Does nothing when no callback has been registered.
        onLoadedResponse?.onFailed()
    }

    /**
     * Called by setLayoutId, so every layout change starts a fresh load.
     */
    abstract fun loadAd()

    /**
     * Sets the layout the ad is drawn in, then loads; rendering reads layoutResId.
     */
    open fun setLayoutId(layoutId: Int) {
        layoutResId = layoutId
        loadAd()
    }
}
