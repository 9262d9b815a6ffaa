/*
 * Integer settings under the JSON key in: an enable flag, owner, and one value per ad source, each
 * 0 when its key is missing.
 */
package jp.ixleria.data.network.model.sub.among

import com.google.gson.annotations.SerializedName

class AppAmong {
    @SerializedName("enable")
    var enable = 0
    @SerializedName("owner")
    var owner = 0
    @SerializedName("unity")
    var unity = 0
    @SerializedName("mopub")
    var mopub = 0
    @SerializedName("fb")
    var fb = 0
    @SerializedName("gg")
    var gg = 0
}
