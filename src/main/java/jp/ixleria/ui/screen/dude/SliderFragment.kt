/*
 * Fragment that shows up to six campaigns as cards in a ViewPager, with the screen background
 * taken from the selected card's large banner. onCreateView wraps the content in a FrameLayout,
 * which inflateLayout empties and refills on creation and after every configuration change. If
 * sourceData is already present the pager is built at once; otherwise the view model is asked to
 * load, and BaseFragment's observer calls showContent later. Every page change reloads the
 * background through Picasso.
 */
package jp.ixleria.ui.screen.dude

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.palette.graphics.Palette
import androidx.viewpager.widget.ViewPager
import app.config.AdSelector
import app.game.binding.Drawables
import app.game.binding.IdRes
import app.game.binding.Layout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import jp.ixleria.data.model.DudeModel
import jp.ixleria.ui.widget.pager.CardScaleListener
import jp.ixleria.ui.widget.pager.DudeCardPagerAdapter

class SliderFragment() : BaseFragment(), View.OnClickListener {

    private var pager: ViewPager? = null

    /**
     * Index into items; it must stay below items.size because loadBackground indexes items with
     * it.
     */
    private var currentPage: Int = 0
    private var pagerAdapter: DudeCardPagerAdapter? = null
    private var cardScaleListener: CardScaleListener? = null
    private var cardScaleTransformer: CardScaleListener? = null

    private var backgroundView: ImageView? = null
    private var rootLayout: RelativeLayout? = null
    // Picasso keeps its target only weakly, so the background target is held here
    private var backgroundTarget: Target? = null

    private var viewCache: HashMap<*, *>? = null
    /**
     * Maximum number of cards taken from the campaign list.
     */
    private val pageLimit = 6
    /**
     * Filled once and kept across configuration changes, so a rebuilt layout shows the same cards.
     */
    private val items = ArrayList<DudeModel>()

    private fun inflateLayout() {
        // Old views are removed first so a configuration change replaces the layout instead of
        // stacking a second one.
        container!!.removeAllViews()
        val view = inflater!!.inflate(Layout.fragment_slider, null, false)
        bindViews(view)

        // Data already held, for example after rotation, is shown without a new load.
        if (sourceData != null &&
            sourceData!!.campaigns != null &&
            !sourceData!!.campaigns!!.isEmpty()
        ) showContent()
        else
            refreshViewModel()

        container!!.addView(view)
    }

    private fun extractColor(bmp: Bitmap): Int {
        // Falls back to the fixed dark colour when the palette finds no dominant swatch.
        return Palette.from(bmp)
            .generate()
            .getDominantColor(Color.parseColor("#403f4d"))
    }

    /**
     * Both scale listeners get the same pager and adapter, and only cardScaleTransformer is installed
     * as the page transformer.
     */
    private fun setupPager() {
        // A new adapter is created on every call, so each rebuilt layout gets a fresh pager setup.
        pagerAdapter = DudeCardPagerAdapter(requireActivity(), items)
        pager!!.adapter = pagerAdapter
        cardScaleListener = CardScaleListener(pager!!, pagerAdapter!!)
        cardScaleTransformer = CardScaleListener(pager!!, pagerAdapter!!)
        cardScaleListener!!.setEnlarged(true)
        cardScaleTransformer!!.setEnlarged(true)
        pager!!.setPageTransformer(false, cardScaleTransformer)

        pager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentPage = position
                loadBackground()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        currentPage = 0
        // The first card's background is loaded here, because onPageSelected does not fire for the
        // initial page.
        loadBackground()
    }

    private fun bindViews(parent: View) {
        pager = parent.findViewById(IdRes.viewPage)
        backgroundView = parent.findViewById(IdRes.myImageViewbg)
        rootLayout = parent.findViewById(IdRes.root)

        parent.findViewById<View>(IdRes.myButtonClose).setOnClickListener(this)
        // A fresh layout starts on the first card.
        currentPage = 0
    }

    private fun loadBackground() {
        Picasso.get()
            .load(items[currentPage].largeBanner)
            .error(Drawables.bg_loading_full_white)
            .placeholder(Drawables.bg_loading_full_white)
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // A recycled bitmap is skipped so it is not drawn as the background.
                    if (!bitmap.isRecycled) {
                        rootLayout!!.background = BitmapDrawable(bitmap)
                        // The image view gets the dominant colour of the banner, and the root
                        // layout shows the banner itself.
                        backgroundView!!.setBackgroundColor(extractColor(bitmap))
                    }
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable) {}

                override fun onPrepareLoad(placeHolderDrawable: Drawable) {
                    // The placeholder shows on the root while the banner loads, and the error
                    // drawable is the same resource.
                    rootLayout!!.background = placeHolderDrawable
                }
            }.also { backgroundTarget = it })

    }

    // LISTENERS
    override fun showContent() {
        // Items are chosen only once; later calls reuse the same selection and rebuild only the
        // pager.
        if (items.isEmpty()) {
            if (sourceData!!.campaigns!!.size > pageLimit) {
                // A random window of pageLimit consecutive campaigns is taken. For example, with
                // 10 campaigns start comes from randomInt(0, 4), and start 3 takes indices 3 to 8.
                val start =
                    AdSelector.randomInt(0, sourceData!!.campaigns!!.size - pageLimit)
                val end = start + pageLimit
                for (i in start until end) items.add(sourceData!!.campaigns!![i])
            } else {
                // An empty list leaves without building the pager, since loadBackground needs at
                // least one item.
                if (sourceData!!.campaigns!!.size == 0) {
                    owner!!.onBackPressed()
                    return
                }
                items.addAll(sourceData!!.campaigns!!)
            }
        }

        setupPager()
    }

    override fun onClick(v: View) {
        if (v.id == IdRes.myButtonClose)
            activity!!.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout is rebuilt so the views are inflated with the new configuration.
        inflateLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment keeps its own FrameLayout as a fixed root, and inflateLayout swaps its
        // contents.
        this.container = FrameLayout(activity!!)
        this.inflater = inflater
        this.inflateLayout()
        return this.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // BaseFragment.onDestroyView also calls clearViews, so it runs twice; clearing an already
        // empty map has no further effect.
        clearViews()
    }

    // RESET/CLEAR/DESTROY
    override fun clearViews() {
        // Only clears when a cache map exists.
        if (viewCache != null) viewCache!!.clear()
    }

}
