/*
 * Bundles three groups of integer settings from the JSON keys in, smartads and reward; a missing
 * group stays null.
 */
package jp.ixleria.data.network.model.sub.among

import com.google.gson.annotations.SerializedName

class AmongModel {
    @SerializedName("in")
    var appAmong: AppAmong? = null

    @SerializedName("smartads")
    var dudeAmong: DudeAmong? = null

    @SerializedName("reward")
    var rewardAmong: RewardAmong? = null
}
