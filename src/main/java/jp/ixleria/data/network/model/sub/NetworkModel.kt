/*
 * Groups the per-source settings read from one JSON object; each key missing from the input leaves
 * its field null, so readers must null-check.
 */
package jp.ixleria.data.network.model.sub

import com.google.gson.annotations.SerializedName

class NetworkModel {
    @SerializedName("mopub")
    var mopub: Mopub? = null

    @SerializedName("unity")
    var unityAds: UnityAds? = null

    @SerializedName("inhouse")
    var inHouse: InHouse? = null

    @SerializedName("gg")
    var gg: Gg? = null

    @SerializedName("fb")
    var fb: Fb? = null
}
