/*
 * Gson-mapped enable flag and full string; missing keys keep 0 and null.
 */
package jp.ixleria.data.network.model.sub

import com.google.gson.annotations.SerializedName

class UnityAds {
    @SerializedName("enable")
    var enable = 0
    @SerializedName("full")
    var full: String? = null
}
