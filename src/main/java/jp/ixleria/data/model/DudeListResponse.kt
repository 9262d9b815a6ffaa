/*
 * Gson reply whose "datas" list is the only field readable from outside; the version, status,
 * error and show_now fields are private and filled by Gson through reflection.
 */
package jp.ixleria.data.model

import com.google.gson.annotations.SerializedName

class DudeListResponse {

    @SerializedName("datas")
    val dudes: List<DudeModel>? = null

    @SerializedName("more_ver")
    private val moreVersion: String? = null

    @SerializedName("status")
    private val status: Int = 0

    @SerializedName("error")
    private val errorCode: Int = 0

    @SerializedName("show_now")
    private val showNow: Int = 0

}
