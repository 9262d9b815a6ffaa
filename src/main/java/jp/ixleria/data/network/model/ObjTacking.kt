/*
 * Gson model holding one int status, left at 0 when the key is absent.
 */
package jp.ixleria.data.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ObjTacking {

    @SerializedName("status")
    @Expose
    var status: Int = 0

}
