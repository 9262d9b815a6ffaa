/*
 * Gson model of the in-house ad block. showInterstitial opens the HTML screen only when html5
 * equals 1, so any other value, including an absent key, gives the campaign screen.
 */
package jp.ixleria.data.network.model.sub

import com.google.gson.annotations.SerializedName

/**
 * Every flag is an Int defaulting to 0, so a key absent from the JSON reads as 0.
 */
class InHouse {
    @SerializedName("interstitial")
    var interstitial = 0
    @SerializedName("native")
    var nativeEnable = 0
    @SerializedName("show_now")
    var show_now = 0
    @SerializedName("ads_messages_app")
    var ads_messages_app = 0
    @SerializedName("ads_suggestion_app")
    var ads_suggestion_app = 0
    @SerializedName("html5")
    var html5 = 0
}
