/*
 * Data-binding adapter for the MoreAdsTheme attribute on LoadingWidget: true applies the dark ad
 * theme and false applies the light one.
 */
package jp.ixleria.ui.widget.theme

import androidx.databinding.BindingAdapter
import jp.ixleria.ui.widget.LoadingWidget
import jp.ixleria.ui.widget.medium.nativead.AdTheme

object ThemeBindings {

    @JvmStatic
    @BindingAdapter("MoreAdsTheme")
    fun setMoreAdsTheme(
        loadingWidget: LoadingWidget,
        moreAdsTheme: Boolean
    ) {
        if (moreAdsTheme) {
            loadingWidget.applyTheme(AdTheme.Dark)
        } else {
            loadingWidget.applyTheme(AdTheme.Light)
        }
    }
}
