/*
 * Pager adapter that turns each DudeModel into a clickable card with a banner, title, short
 * description, rating and a randomly tinted action button. Tapping either the card or the button
 * opens the model's url. It keeps a position-indexed list of live CardViews, filled in
 * instantiateItem and cleared in destroyItem, so CardScaleListener can fetch cards by position.
 * The first non-zero card elevation it sees becomes the base for that scaling. getCount and
 * instantiateItem assert that dudes is non-null.
 */
package jp.ixleria.ui.widget.pager

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.game.binding.Drawables
import app.game.binding.IdRes
import app.game.binding.Layout
import app.config.AdSelector
import app.config.DeviceUtils
import app.config.AppConfig
import com.squareup.picasso.Picasso
import jp.ixleria.data.model.DudeModel
import jp.ixleria.ui.screen.owner.BaseOwnerActivity

public class DudeCardPagerAdapter(private val context: Context, private val dudes: List<DudeModel>?) : PagerAdapter(),
	Startup {

	/**
	 * Holds one slot per dude, null while that page is not instantiated. The slots are sized once
	 * at construction, so a null or empty list leaves it empty.
	 */
	private val cardViews = arrayListOf<CardView?>()
	/**
	 * Stays 0 until a card with non-zero elevation has been instantiated.
	 */
	private var baseElevation: Float = 0f

	init {
		if (this.dudes?.isNotEmpty() == true) {
			dudes.forEach {
				cardViews.add(null)
			}
		}
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		container.removeView(`object` as View)
		// Clearing the slot stops the scale listener from touching a detached card.
		cardViews[position] = null
	}


	override fun getCount(): Int = dudes!!.size

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val inflater = LayoutInflater.from(container.context)

		// Inflated without attaching, then added explicitly so the view can be returned as the
		// page key.
		val view = inflater.inflate(Layout.page_adapter_slider,container,false)
		container.addView(view)

		val pagerData = dudes!![position]
		bindCard(pagerData, view)

		val cardView = view.findViewById<CardView>(IdRes.cardView)

		// Captured from the first card only; if the layout's elevation is 0, it is re-read for
		// each new card.
		if (this.baseElevation == 0f) {
			this.baseElevation = cardView.cardElevation
		}

		// Lets the listener raise a card to 8× base without clipping.
		cardView.maxCardElevation = getBaseElevation() * 8
		cardViews[position] = cardView
		return view
	}

	public fun getBaseElevation(): Float {
		return this.baseElevation
	}

	public fun getCardView(i: Int): CardView? {
		// An out-of-range index yields null rather than throwing.
		return cardViews.getOrNull(i)
	}

	/**
	 * instantiateItem returns the page view itself, so identity is the match.
	 */
	override fun isViewFromObject(view: View, any: Any): Boolean = view === any


	private fun bindCard(pagerData: DudeModel, view: View) {
		val titleTV = view.findViewById<TextView>(IdRes.myTextViewTitle)
		val descTV = view.findViewById<TextView>(IdRes.myTextViewDes)
		val actionButton = view.findViewById<Button>(IdRes.myButtonAction)
		actionButton.text = pagerData.actionButton
		val icon = view.findViewById<ImageView>(IdRes.myImageViewIcon)
		// The banner uses the same drawable while loading and on failure.
		Picasso
			.get()
			.load(pagerData.featureBanner)
			.placeholder(Drawables.ic_placeholding)
			.error(Drawables.ic_placeholding)
			.into(icon)

		titleTV.text = pagerData.randomTitle
		descTV.text = pagerData.randomShortDes

		actionButton.setOnClickListener {
			launchAd(pagerData.url)
		}


		// API 21 and up tints the button background with setTint; older versions use an SRC_IN
		// color filter. Each bind picks a fresh random color from AppConfig.materialColors.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			val wrappedDrawable = actionButton.background
			wrappedDrawable.setTint(ContextCompat.getColor(
				context,
				AppConfig.materialColors.get(AdSelector.randomInt(0, AppConfig.materialColors.size - 1))
			)
			)
		} else {
			val newDrawable = actionButton.background
			newDrawable.setColorFilter(
				ContextCompat.getColor(
					context,
					AppConfig.materialColors.get(AdSelector.randomInt(0, AppConfig.materialColors.size - 1))
				), PorterDuff.Mode.SRC_IN
			)
		}

		// The whole card also launches the ad, not only the button.
		val cardView = view.findViewById<View>(IdRes.cardView)

		cardView.setOnClickListener {
			launchAd(pagerData.url)
		}

		val ratingBar = view.findViewById<RatingBar>(IdRes.ratingBar)
		ratingBar.rating = pagerData.rate
	}


	// Fills the placeholders of the click URL and opens it.
	private fun launchAd(clickUrl: String?) {
		// linkOpened is only set when the adapter's context is a BaseOwnerActivity.
		if( context is BaseOwnerActivity) {
			context.setLinkOpened(true)
		}
		// clickUrl is asserted non-null. {SOURCE} becomes "1" and {ADS_TYPE} becomes
		// AppConfig.fullType, so "x?s={SOURCE}" turns into "x?s=1".
		val url = clickUrl!!.replace("{SOURCE}", "1")
			.replace("{ADS_TYPE}", AppConfig.fullType)

		DeviceUtils.openUrl(context, url)
	}
}
