/*
 * Describes one promoted app, filled by Gson from JSON and passed between Android components as a
 * Parcelable. Titles and short descriptions arrive as lists, and each read of a random getter
 * picks one entry, so two reads can differ. The Parcel constructor and writeToParcel must keep the
 * same field order, because a Parcel carries no field names.
 */
package jp.ixleria.data.model

import android.os.Parcel
import android.os.Parcelable
import app.config.AdSelector
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class DudeModel() : Parcelable {
    @SerializedName("rate")
    var rate = 0f

    @SerializedName("small_icon")
    var smallIcon: String? = null

    @SerializedName("feature_banner")
    var featureBanner: String? = null

    @SerializedName("large_banner")
    var largeBanner: String? = null

    @SerializedName("action_button")
    var actionButton: String? = null

    @SerializedName("package_name")
    var packageName: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("html")
    var html: String? = null

    @SerializedName("title")
    val titles: List<String>? = ArrayList()

    val randomTitle: String
        get() {
            // Throws if titles is null; an empty list gives "", a single entry is returned without
            // calling AdSelector, and with three entries the bounds passed are 0 and 2.
            if (titles!!.size > 0) {
                if (titles.size == 1) return titles[0]
                val index = AdSelector.randomInt(0, titles.size - 1)
                return titles[index]
            }
            return ""
        }

    @SerializedName("short_des")
    val shortDes: List<String>? = ArrayList()

    val randomShortDes: String
        get() {
            // Same choice as randomTitle, made over shortDes, including the throw on a null list.
            if (shortDes!!.size > 0) {
                if (shortDes.size == 1) return shortDes[0]
                val index = AdSelector.randomInt(0, shortDes.size - 1)
                return shortDes[index]
            }
            return ""
        }

    constructor(parcel: Parcel) : this() {
        smallIcon = parcel.readString()
        rate = parcel.readFloat()
        featureBanner = parcel.readString()
        largeBanner = parcel.readString()
        actionButton = parcel.readString()
        packageName = parcel.readString()
        url = parcel.readString()
        // this() has already set titles and shortDes to empty ArrayLists, so the casts hold and
        // readStringList fills them in place.
        parcel.readStringList(titles as MutableList<String>)
        parcel.readStringList(shortDes as MutableList<String>)
        html = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(smallIcon)
        dest.writeFloat(rate)
        dest.writeString(featureBanner)
        dest.writeString(largeBanner)
        dest.writeString(actionButton)
        dest.writeString(packageName)
        dest.writeString(url)
        dest.writeStringList(titles)
        dest.writeStringList(shortDes)
        dest.writeString(html)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field Android looks up when it
     * unparcels a DudeModel.
     */
    companion object CREATOR : Parcelable.Creator<DudeModel> {
        override fun createFromParcel(parcel: Parcel): DudeModel = DudeModel(parcel)

        override fun newArray(size: Int): Array<DudeModel?> = arrayOfNulls(size)
    }
}
