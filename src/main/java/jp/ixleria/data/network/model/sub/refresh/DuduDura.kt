/*
 * Four integer timing settings under the JSON key smartads, a duration and a delay each for notify
 * and full; missing keys give 0.
 */
package jp.ixleria.data.network.model.sub.refresh

import com.google.gson.annotations.SerializedName

class DuduDura {
    @SerializedName("notify_duration")
    var notify_duration = 0
    @SerializedName("notify_delay")
    var notify_delay = 0
    @SerializedName("full_duration")
    var full_duration = 0
    @SerializedName("full_delay")
    var full_delay = 0
}
