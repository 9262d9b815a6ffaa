/*
 * Gson model holding one nullable string read from the JSON key "data".
 */
package jp.ixleria.data.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ObjData {

    @SerializedName("data")
    @Expose
    var data: String? = null

}
