/*
 * Holds one ad network's settings as parsed by Gson: an enable flag, unit ids for each ad format,
 * and play_no_vid, which selects the no-video interstitial. Each switch needs enable to equal 1
 * and its matching id to be non-empty.
 */
package jp.ixleria.data.network.model.sub

import com.google.gson.annotations.SerializedName
import jp.ixleria.ui.widget.medium.nativead.AdPlacement

class Fb : BaseAdsNetWork() {

    @SerializedName("enable")
    var enable: Int = 0

    @SerializedName("full")
    var full: String? = null

    @SerializedName("full_novideo")
    var full_novideo: String? = null

    @SerializedName("reward")
    var reward: String? = null

    @SerializedName("native")
    var nativeAds: String? = null

    @SerializedName("native_exit")
    var native_exit: String? = null

    @SerializedName("native_mgs")
    var native_mgs: String? = null

    @SerializedName("native_banner")
    var native_banner: String? = null

    @SerializedName("banner")
    var banner: String? = null

    @SerializedName("play_no_vid")
    var play_no_vid: Int = 0

    override val interstitialId: String
        get() = if (play_no_vid == 1 && !full_novideo.isNullOrEmpty()) full_novideo!! else full!!

    override val isBannerEnable: Boolean
        get() = enable == 1 && !banner.isNullOrEmpty()

    val isNativeBannerEnable: Boolean
        get() = enable == 1 && !native_banner.isNullOrEmpty()

    override val isNativeEnable: Boolean
        get() = enable == 1 && !nativeAds.isNullOrEmpty()


    override fun getNativeKey(placement: AdPlacement?): String? {
        // A null placement skips the when and gets nativeAds, the same key Normal gets.
        if (placement != null) when (placement) {
            AdPlacement.Normal -> {
                return nativeAds
            }

            AdPlacement.Exit -> {
                return native_exit
            }

            AdPlacement.Message -> {
                return native_mgs
            }
        }
        return nativeAds
    }

}
