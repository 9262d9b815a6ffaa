/*
 * Integer settings refesh_data and duration under the JSON key in, each 0 by default.
 */
package jp.ixleria.data.network.model.sub.refresh

import com.google.gson.annotations.SerializedName

class InDura {
    @SerializedName("refesh_data")
    var refesh_data = 0
    @SerializedName("duration")
    var duration = 0
}
