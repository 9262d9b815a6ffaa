/*
 * Gson reply holding campaigns under the JSON key "campaings", an int status defaulting to 0, and
 * a sign string.
 */
package jp.ixleria.data.model

import com.google.gson.annotations.SerializedName

class CampaignResponse {

    @SerializedName("campaings")
    val campaigns: MutableList<DudeModel>? = null

    @SerializedName("status")
    val status = 0

    @SerializedName("sign")
    val sign: String? = null
}
