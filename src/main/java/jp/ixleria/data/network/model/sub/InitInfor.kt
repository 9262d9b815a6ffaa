/*
 * Gson model of the init reply, grouping app info, network ad settings, durations and among
 * settings; each part stays null when its JSON key is missing.
 */
package jp.ixleria.data.network.model.sub

import com.google.gson.annotations.SerializedName
import jp.ixleria.data.network.model.sub.among.AmongModel
import jp.ixleria.data.network.model.sub.refresh.DuraModel

class InitInfor {


    @SerializedName("info")
    var appInFor: AppInFor? = null

    @SerializedName("network")
    var networkModel: NetworkModel? = null

    @SerializedName("duration")
    var duraModel: DuraModel? = null

    @SerializedName("among")
    var amongModel: AmongModel? = null
}
