/*
 * Builds a native-ad container whose shell layout and shimmer placeholder both depend on the
 * attribute model's size. Medium uses the adaptive container and the medium placeholder, which
 * fills the frame; other sizes use the standard container and a small or custom placeholder that
 * wraps its height. Construction runs initViews, which inflates the shell, binds the inherited
 * view fields, sets the background and then calls inflateShimmerContent. The shimmer step
 * therefore relies on shimmerFrameLayout and layoutMediumId already being assigned.
 */
package jp.ixleria.ui.widget.medium

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.game.binding.Colors
import app.game.binding.IdRes
import app.game.binding.Layout
import jp.ixleria.ui.widget.medium.nativead.AdSize

class AdaptiveNativeAdsLayout(context: Context?, attrs: AttributeSet?) : MediumNativeAdLayout(context, attrs) {

    /**
     * initViews calls attrModel!!, so the attribute model must be set by now or this throws.
     */
    init {
        initViews()
    }

    override fun initViews() {
        // Assigned before inflateShimmerContent runs, because the Medium branch inflates this id.
        layoutMediumId = Layout.native_layout_medium_adaptive
        if (attrModel!!.size == AdSize.Medium) {
            layoutInflater!!
                .inflate(Layout.layout_native_ads_container_adaptive, this, true)
        } else {
            layoutInflater!!
                .inflate(Layout.layout_native_ads_container, this, true)
        }

        shimmerFrameLayout = findViewById(IdRes.shimmer_view_container)
        nativeAdContainer =  findViewById(IdRes.native_ad_unit)
        myImageViewAdsHolder = findViewById(IdRes.myImageViewAdsHolder)
        backgroundView = findViewById(IdRes.background)
        // A layoutId of -1 means no custom layout, so the model's own background color is used;
        // any custom layout gets the transparent color resource instead.
        if (attrModel!!.layoutId == -1) {
            backgroundView.setBackgroundColor(attrModel!!.backgroundColor)
        } else {
            backgroundView.setBackgroundColor(ContextCompat.getColor(context, Colors.transparent_fuck_white))
        }
        root = findViewById(IdRes.root)
        inflateShimmerContent()
    }

    override fun inflateShimmerContent() {
        val content =
            if (attrModel!!.size == AdSize.Medium) {
                // The view is inflated with no parent, so its size comes only from the layout
                // params passed to addView below.
                layoutInflater!!.inflate(layoutMediumId, null, false)
            } else {
                layoutInflater!!
                    .inflate(if (attrModel!!.layoutId != -1) attrModel!!.layoutId else Layout.native_layout_small, null, false)
            }
        // Each id from SHRIMER_IDS that exists in the inflated placeholder is painted with the
        // shimmer color; ids the layout lacks are skipped.
        for (id in SHRIMER_IDS) {
            val placeholder: View? = content.findViewById(id)
            if (null != placeholder) {
                placeholder.setBackgroundColor(ContextCompat.getColor(context, Colors.shrimer_color))
            }
        }

        // Clearing first means repeated calls replace the placeholder instead of stacking another
        // one.
        shimmerFrameLayout.removeAllViews()
        // Medium placeholders fill the frame in both dimensions, while small or custom ones take
        // the full width but only their own height.
        if (attrModel!!.size == AdSize.Medium) {
            shimmerFrameLayout.addView(
                content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            shimmerFrameLayout.addView(
                content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

}
