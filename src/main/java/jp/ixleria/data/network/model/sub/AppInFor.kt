/*
 * Gson model of the app info block: a version code, live and force_update ints, and a nullable
 * nextone string.
 */
package jp.ixleria.data.network.model.sub

import com.google.gson.annotations.SerializedName

class AppInFor {


    @SerializedName("versioncode")
    var versioncode: Int = 0

    @SerializedName("live")
    var live: Int = 0

    @SerializedName("force_update")
    var force_update: Int = 0

    @SerializedName("nextone")
    var nextone: String? = null

}
