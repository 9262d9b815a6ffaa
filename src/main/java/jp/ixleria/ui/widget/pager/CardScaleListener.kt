/*
 * Drives card emphasis in a ViewPager. It registers itself as the pager's page-change listener on
 * construction, and on each scroll frame it moves elevation between the card being left and the
 * card being approached. When enlarged is set, it moves scale between them as well. Cards are
 * fetched from DudeCardPagerAdapter by position and may be null when not instantiated. The
 * page-state, selection and transformPage callbacks do nothing.
 */
package jp.ixleria.ui.widget.pager

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager

class CardScaleListener(private val viewPager: ViewPager, private val adapter: DudeCardPagerAdapter) :
	ViewPager.OnPageChangeListener, ViewPager.PageTransformer {


	/**
	 * Raw positionOffset from the previous frame, compared with the new one to infer scroll
	 * direction.
	 */
	private var lastOffset: Float = 0.toFloat()
	private var enlarged: Boolean = false

	init {
		viewPager.addOnPageChangeListener(this)
	}

	override fun onPageScrollStateChanged(state: Int) {

	}

	override fun onPageSelected(position: Int) {

	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		var realCurrentPosition: Int
		var nextPosition: Int
		var baseElevation: Float = adapter.getBaseElevation()
		var realOffset: Float = positionOffset
		// A falling offset means the pager is moving toward the lower page. For example, at
		// position 2 with the offset going from 0.6 to 0.4, the current card is 3, the next is 2
		// and realOffset is 0.6.
		if (lastOffset > positionOffset) {
			// scrolling to the left
			realCurrentPosition = position + 1
			nextPosition = position
			realOffset = 1 - positionOffset
		} else {
			// scrolling to the right
			nextPosition = position + 1
			realCurrentPosition = position
		}

		// Skips frames that name a page past the end, such as a rightward scroll on the last page
		// where nextPosition equals count.
		if (nextPosition > adapter.count - 1 || realCurrentPosition > adapter.count - 1) {
			return
		}

		var currentCard: CardView? = adapter.getCardView(realCurrentPosition)
		currentCard?.let {
			if (enlarged) {
				// Scale runs from 1.1 at realOffset 0 down to 1.0 at 1; realOffset 0.5 gives 1.05.
				var currentScale = 1 + (1 - realOffset) * 0.1
				currentCard.scaleX = currentScale.toFloat()
				currentCard.scaleY = currentScale.toFloat()
			}
			// Elevation is base × (1 + 7 × (1 − realOffset)): 8× base at rest and 1× base once
			// fully left. This matches the adapter's maxCardElevation of base × 8.
			currentCard.setCardElevation((baseElevation + baseElevation * (8 - 1) * (1 - realOffset)))
		}

		var nextCard: CardView? = adapter.getCardView(nextPosition)
		nextCard?.let {
			if (enlarged) {
				var currentScale = 1 + realOffset * 0.1
				nextCard.scaleX = currentScale.toFloat()
				nextCard.scaleY = currentScale.toFloat()
			}
			// Mirror of the current card, rising from 1× toward 8× base as realOffset grows.
			nextCard.setCardElevation((baseElevation + baseElevation * (8 - 1) * (realOffset)))
		}

		// Stores the raw offset, not realOffset, so direction detection compares like with like.
		lastOffset = positionOffset
	}


	fun setEnlarged(enlarged: Boolean) {
		// Only a change of value animates the current card; setting the same value again just
		// stores it.
		if (this.enlarged && !enlarged) {
			var currentCard: CardView? = adapter.getCardView(viewPager.currentItem)
			currentCard?.let {
				currentCard.animate().scaleY(1.0f)
				currentCard.animate().scaleX(1.0f)
			}

		} else if (!this.enlarged && enlarged) {
			var currentCard: CardView? = adapter.getCardView(viewPager.currentItem)
			currentCard?.let {
				currentCard.animate().scaleY(1.1f)
				currentCard.animate().scaleX(1.1f)
			}
		}
		this.enlarged = enlarged
	}

	override fun transformPage(view: View, position: Float) {

	}
}
