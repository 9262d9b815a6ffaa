/*
 * Common contract for an ad network's settings: an interstitial id, banner and native switches,
 * and a native key chosen by placement.
 */
package jp.ixleria.data.network.model.sub

import jp.ixleria.ui.widget.medium.nativead.AdPlacement

abstract class BaseAdsNetWork {
    abstract val interstitialId: String?

    abstract val isBannerEnable: Boolean

    abstract val isNativeEnable: Boolean

    abstract fun getNativeKey(placement: AdPlacement?): String?
}
