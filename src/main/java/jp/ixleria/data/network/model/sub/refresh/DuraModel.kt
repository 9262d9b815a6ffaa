/*
 * Pairs the in and smartads timing groups from JSON; either one stays null when missing.
 */
package jp.ixleria.data.network.model.sub.refresh

import com.google.gson.annotations.SerializedName

class DuraModel {
    @SerializedName("in")
    var inDura: InDura? = null

    @SerializedName("smartads")
    var duduDura: DuduDura? = null
}
