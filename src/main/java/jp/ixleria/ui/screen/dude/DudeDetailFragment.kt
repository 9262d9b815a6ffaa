/*
 * Shows one campaign from sourceData as a detail card, in one of two layouts picked at random.
 * onCreate fixes the layout choice and onCreateView creates a FrameLayout container, which
 * inflateLayout fills. inflateLayout runs again on every configuration change, so the views are
 * rebuilt while the chosen style and campaign index stay the same. With no campaigns the base
 * class's refreshViewModel is asked for data. Otherwise showContent picks the campaign once and
 * bindDudeData copies its text, rating and images into the views. The card and action button open
 * the campaign URL; close goes back.
 */
package jp.ixleria.ui.screen.dude

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.game.binding.Drawables
import app.game.binding.IdRes
import app.game.binding.Layout
import app.config.AdSelector
import app.config.AppConfig
import com.bumptech.glide.Glide

class DudeDetailFragment : BaseFragment(), View.OnClickListener {

    private var backgroundImage: ImageView? = null
    /**
     * Candidate layouts; styleIndex indexes into this array, so its valid range follows the
     * array's size.
     */
    private val styles = intArrayOf(
        Layout.fragment_style_4_1,
        Layout.fragment_style_4_2
    )
    private var styleIndex = 0
    private var cachedViews: HashMap<Int, View>? = null

    // BIND VIEWS
    private var iconImage: ImageView? = null
    private var titleText: TextView? = null
    private var descriptionText: TextView? = null
    lateinit var ratingBar: RatingBar
    lateinit var actionButton: Button
    /**
     * -1 means no campaign is chosen yet; showContent sets it once, so rebuilds after rotation
     * keep the same campaign.
     */
    private var selectedIndex = -1

    private fun inflateLayout() {
        // Clearing first makes a rebuild after a configuration change replace the old layout
        // instead of stacking a second one beside it.
        container!!.removeAllViews()
        // Inflated without a parent; it is attached to container only at the end, after its views
        // are bound and filled.
        val v = inflater!!.inflate(
            styles[styleIndex],
            null,
            false
        )
        bindViews(v)
        if (sourceData == null || sourceData!!.campaigns == null || sourceData!!.campaigns!!.isEmpty())
            refreshViewModel()
        else
            showContent()
        container!!.addView(v)
    }

    private fun bindDudeData() {
        actionButton.text = sourceData!!.campaigns!![selectedIndex].actionButton
        titleText!!.text = sourceData!!.campaigns!![selectedIndex].randomTitle
        descriptionText!!.text = sourceData!!.campaigns!![selectedIndex].randomShortDes
        ratingBar.rating = sourceData!!.campaigns!![selectedIndex].rate
        ratingBar.stepSize = 0.1f

        // Glide loads are tied to the host activity; the placeholder shows while loading and stays
        // if a load fails.
        Glide.with(requireActivity())
            .load(sourceData!!.campaigns!![selectedIndex].smallIcon)
            .placeholder(Drawables.ic_placeholding)
            .error(Drawables.ic_placeholding)
            .into(iconImage!!)
        Glide.with(requireActivity())
            .load(sourceData!!.campaigns!![selectedIndex].featureBanner)
            .placeholder(Drawables.ic_placeholding)
            .error(Drawables.ic_placeholding)
            .into(backgroundImage!!)
    }

    private fun bindViews(v: View) {
        backgroundImage = v.findViewById(IdRes.myImageViewbg)
        v.findViewById<View>(IdRes.myButtonClose).setOnClickListener(this)
        actionButton = v.findViewById(IdRes.myButtonAction)
        actionButton.setOnClickListener(this)
        v.findViewById<View>(IdRes.root).setOnClickListener(this)
        // Tints the action button with a color drawn at random from AppConfig.materialColors on
        // every inflation, so a rotation can change the color.
        actionButton.background.setColorFilter(
            ContextCompat.getColor(requireContext(),
                AppConfig.materialColors[AdSelector.randomInt(0,AppConfig.materialColors.size-1)]), PorterDuff.Mode.SRC_IN
        )
        titleText = v.findViewById(IdRes.myTextViewTitle)
        descriptionText = v.findViewById(IdRes.myTextViewDes)
        ratingBar = v.findViewById(IdRes.ratingBar)
        ratingBar.stepSize = 0.1f
        iconImage = v.findViewById(IdRes.myImageViewIcon)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        inflateLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picked once per fragment instance; with two styles the range passed is 0 to 1, and
        // onConfigurationChanged reuses the result.
        styleIndex = AdSelector.randomInt(0, styles.size - 1)
    }

    override fun showContent() {
        // Only the first call picks a campaign; later calls from inflateLayout rebind the same
        // one.
        if (selectedIndex == -1)
            selectedIndex =
                AdSelector.randomInt(0, sourceData!!.campaigns!!.size - 1)
        bindDudeData()
    }

    override fun onClick(view: View) {
        when (view.id) {
            IdRes.myButtonClose -> {
                activity!!.onBackPressed()
            }
            IdRes.myButtonAction, IdRes.root -> {
                // Clicks that arrive before a campaign is chosen are ignored.
                if (selectedIndex != -1)
                    openUrl(sourceData!!.campaigns!![selectedIndex].url!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns its own FrameLayout instead of the inflated layout, so inflateLayout can swap
        // content inside it; the inflater is kept for those later rebuilds.
        this.container = FrameLayout(activity!!)
        this.inflater = inflater
        inflateLayout()
        return this.container
    }

    override fun clearViews() {
        if (cachedViews != null)
            cachedViews!!.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

}
