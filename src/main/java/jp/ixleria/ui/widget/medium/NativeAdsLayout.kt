/*
 * Standard native-ad container that always inflates the regular container layout, whatever the
 * size. It binds the inherited view fields, sets the background and then fills the shimmer frame
 * with a placeholder. Unlike AdaptiveNativeAdsLayout, the placeholder wraps its height for every
 * size, Medium included.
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

class NativeAdsLayout(
	context: Context?,
	attrs: AttributeSet?
) : MediumNativeAdLayout(context, attrs) {

	init {
		// initViews dereferences attrModel and layoutInflater with !!, so both must be set before
		// construction reaches this point.
		initViews()
	}

	override fun initViews() {
		// Set before inflateShimmerContent reads it for the Medium placeholder.
		layoutMediumId = Layout.native_layout_medium
		layoutInflater!!
			.inflate(Layout.layout_native_ads_container, this, true)

		shimmerFrameLayout = findViewById(IdRes.shimmer_view_container)
		nativeAdContainer =  findViewById(IdRes.native_ad_unit)
		myImageViewAdsHolder = findViewById(IdRes.myImageViewAdsHolder)
		backgroundView = findViewById(IdRes.background)
		// A layoutId of -1 means no custom layout, so the model's background color applies;
		// otherwise the background uses the transparent color resource.
		if (attrModel!!.layoutId == -1) {
			backgroundView.setBackgroundColor(attrModel!!.backgroundColor)
		} else {
			backgroundView.setBackgroundColor(
				ContextCompat.getColor(
					context,
					Colors.transparent_fuck_white
				)
			)
		}
		root = findViewById(IdRes.root)
		inflateShimmerContent()
	}

	override fun inflateShimmerContent() {
		val content =
			if (attrModel!!.size == AdSize.Medium) {
				// Inflated with no parent; the params given to addView decide its size.
				layoutInflater!!.inflate(layoutMediumId, null, false)
			} else {
				layoutInflater!!
					.inflate(
						if (attrModel!!.layoutId != -1) attrModel!!.layoutId else Layout.native_layout_small,
						null,
						false
					)
			}
		// Only placeholder ids present in the inflated layout get the shimmer color.
		for (id in SHRIMER_IDS) {
			val placeholder: View? = content.findViewById(id)
			if (null != placeholder) {
				placeholder.setBackgroundColor(
					ContextCompat.getColor(
						context,
						Colors.shrimer_color
					)
				)
			}
		}

		// Clearing first keeps repeated calls from stacking placeholders.
		shimmerFrameLayout.removeAllViews()
		
		// Full width and wrapped height for all sizes.
		shimmerFrameLayout.addView(
			 content, ViewGroup.LayoutParams.MATCH_PARENT,
			 ViewGroup.LayoutParams.WRAP_CONTENT
		 )

	}
}
