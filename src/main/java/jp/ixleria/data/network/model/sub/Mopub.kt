/*
 * Holds Gson-parsed settings for one ad source: an enable flag plus per-format strings, with two
 * checks that pair the flag with a value.
 */
package jp.ixleria.data.network.model.sub

import com.google.gson.annotations.SerializedName

class Mopub {
    @SerializedName("enable")
    var enable = 0
    @SerializedName("banner")
    var banner: String? = null
    @SerializedName("full")
    var full: String? = null
    @SerializedName("reward")
    var reward: String? = null
    @SerializedName("medium_rectangle")
    var medium_rectangle: String? = null

    @SerializedName("native")
    var nativeAds: String? = null

    /**
     * Only an enable of exactly 1 with a non-null, non-empty banner counts; enable 2 gives false.
     */
    val isBannerEnable: Boolean
        get() = enable == 1 && banner?.isNotEmpty() == true

    val isNativeEnable: Boolean
        get() = enable == 1 && nativeAds?.isNotEmpty() == true

}
