/*
 * Base LinearLayout for native ad views that resolves display settings into one AdAttributes
 * model, either handed over by code or read from XML styled attributes. Each constructor sets up
 * an inflater, the shared PrefStore and attrModel, so attrModel is non-null once construction
 * ends. Subclasses read attrModel for theme, size and layout, and report load results through
 * onLoadedResponse.
 */
package jp.ixleria.ui.widget.medium.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import app.game.binding.Colors
import app.game.binding.Styleable
import g.callback.ResultCallback
import app.config.PrefStore

abstract class NativeAdView : LinearLayout {

    /**
     * Code path; context must be non-null here, because PrefStore receives context!!.
     */
    constructor(context: Context?, attributes: AdAttributes?) : super(context) {
        this.layoutInflater = LayoutInflater.from(context)
        this.prefStore = PrefStore.getOrCreateInstance(context!!)
        // The caller's instance is kept by reference, so later changes to it show in this view.
        if (attributes != null) {
            this.attrModel = attributes
        }
        else {
            this.attrModel = AdAttributes()
            // placement is not set here and keeps the class default, Normal.
            this.attrModel!!.layoutId = -1
            this.attrModel!!.size = AdSize.Medium
            this.attrModel!!.theme = AdTheme.Light
            this.attrModel!!.backgroundColor = ContextCompat.getColor(context, Colors.native_bg_color_light)
        }
    }

    /**
     * Inflation path: XML attributes are read in loadAttributes.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.loadAttributes(context, attributeSet)
    }

    private fun loadAttributes(context: Context, attributeSet: AttributeSet?) {
        layoutInflater = LayoutInflater.from(context)
        prefStore = PrefStore.getOrCreateInstance(context)
        attrModel = AdAttributes()

        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, Styleable.SmartAdsAttrs)
            // Absent attributes fall back to size 1 (Medium), theme 0 (Light) and placement 0
            // (Normal); an out-of-range code makes fromCode throw and inflation fail.
            attrModel!!.size = AdSize.fromCode(typedArray.getInt(Styleable.SmartAdsAttrs_sm_adsSize, 1))
            attrModel!!.theme = AdTheme.fromCode(typedArray.getInt(Styleable.SmartAdsAttrs_sm_theme, 0))
            attrModel!!.placement = AdPlacement.fromCode(typedArray.getInt(Styleable.SmartAdsAttrs_sm_adsPlace, 0))
            attrModel!!.layoutId = typedArray.getResourceId(Styleable.SmartAdsAttrs_sm_small_ads_layout, -1)
            // An explicit sm_color wins; otherwise the background follows the theme, so sm_theme=1
            // with no color gives the dark background.
            if (typedArray.hasValue(Styleable.SmartAdsAttrs_sm_color)) {
                attrModel!!.backgroundColor = typedArray.getColor(Styleable.SmartAdsAttrs_sm_color, ContextCompat.getColor(context, Colors.native_bg_color_light))
            }
            else {
                if (attrModel!!.theme === AdTheme.Dark) {
                    attrModel!!.backgroundColor = ContextCompat.getColor(context, Colors.native_bg_color_dark)
                }
                else {
                    attrModel!!.backgroundColor = ContextCompat.getColor(context, Colors.native_bg_color_light)
                }
            }
            // Runs after every read, since the typed array must not be used once recycled.
            typedArray.recycle()
        }
        else {
            // Without XML, the result matches the code path's defaults: Medium, Light, Normal and
            // the light background.
            attrModel!!.size = AdSize.Medium
            attrModel!!.theme = AdTheme.Light
            attrModel!!.placement = AdPlacement.Normal
            attrModel!!.backgroundColor = ContextCompat.getColor(context, Colors.native_bg_color_light)
            attrModel!!.layoutId = -1
        }
    }

    /**
     * These null initializers run before either constructor body, so the values assigned in the
     * constructors are the ones that remain.
     */
    protected var layoutInflater: LayoutInflater? = null
    protected var attrModel: AdAttributes? = null
    protected var prefStore: PrefStore? = null
    /**
     * Set by the owner to receive load results; notifyLoadFailed reports onFailed through it.
     */
    var onLoadedResponse: ResultCallback? = null
}
