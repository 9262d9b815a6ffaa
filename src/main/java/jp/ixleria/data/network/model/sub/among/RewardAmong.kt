/*
 * Integer settings under the JSON key reward, one per ad source, 0 by default.
 */
package jp.ixleria.data.network.model.sub.among

import com.google.gson.annotations.SerializedName

class RewardAmong {
    @SerializedName("unity")
    var unity = 0
    @SerializedName("mopub")
    var mopub = 0
    /**
     * Reads the JSON key fan, not fb.
     */
    @SerializedName("fan")
    var fb = 0
    @SerializedName("gg")
    var gg = 0
}
