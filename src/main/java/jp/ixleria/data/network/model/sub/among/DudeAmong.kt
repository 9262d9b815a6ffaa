/*
 * Integer settings under the JSON key smartads: enable, owner, fb and gg, each 0 by default.
 */
package jp.ixleria.data.network.model.sub.among

import com.google.gson.annotations.SerializedName

class DudeAmong {
    @SerializedName("enable")
    var enable = 0
    @SerializedName("owner")
    var owner = 0
    @SerializedName("fb")
    var fb = 0
    @SerializedName("gg")
    var gg = 0
}
