/*
 * Colors the text of a native ad template by theme. It keeps the AdAttributes given at
 * construction, and when setStyleAndApply calls applyStyle it checks that model's layoutId. For -1
 * it picks the light or dark color set from the theme in the current styles; for any other value
 * it leaves the colors untouched. Either way it ends by invalidating the view and requesting a new
 * layout.
 */
package jp.ixleria.ui.widget.medium.nativead.template

import android.content.Context
import androidx.core.content.ContextCompat
import app.game.R
import jp.ixleria.ui.widget.medium.nativead.AdAttributes
import jp.ixleria.ui.widget.medium.nativead.AdTheme

class ThemedNativeAdView(
    context: Context,
    attrModel: AdAttributes?,
    templateType: Int
) : BaseNativeAdView(context, templateType) {

    var attrModel: AdAttributes? = null

    init {
        // A null attrModel throws NullPointerException here, so construction needs a non-null
        // model.
        this.attrModel = attrModel!!
    }

    override fun applyStyle() {

        // The layoutId comes from the constructor's model but the theme comes from
        // styles.attrModel, so setStyleAndApply must receive styles with a non-null attrModel when
        // layoutId is -1.
        if (attrModel!!.layoutId == -1) {
            // AdTheme.Light gets the light colors; every other theme falls through to the dark
            // set.
            when (styles!!.attrModel!!.theme){
                AdTheme.Light -> {
                    primaryView!!.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.native_text_title_light
                        )
                    )

                    // The body view may be absent from a template, so it is colored only when it
                    // exists.
                    if (tertiaryView != null) {
                        tertiaryView!!.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.native_text_body_light
                            )
                        )
                    }
                    secondaryView!!.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.native_text_title_2_light
                        )
                    )

                    // cta
                    callToActionView!!.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.native_cta_text_color_light
                        )
                    )
                }


                else -> {

                    primaryView!!.setTextColor(ContextCompat.getColor(context, R.color.native_text_title_dark))
                    if (tertiaryView != null) {
                        tertiaryView!!.setTextColor(ContextCompat.getColor(context, R.color.native_text_body_dark))
                    }
                    secondaryView!!.setTextColor(ContextCompat.getColor(context, R.color.native_text_title_2_dark))

                    // cta
                    callToActionView!!.setTextColor(ContextCompat.getColor(context, R.color.native_cta_text_color_dark))

                }
            }

        }


        // Redraw and re-measure so the new text colors appear.
        invalidate()
        requestLayout()
    }
}
