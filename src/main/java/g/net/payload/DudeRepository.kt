/*
 * Parses the JSON strings that MainApplication's refresh writes into PrefStore back into models.
 * Every call parses afresh, so callers get new objects that reflect the last stored refresh.
 */
package g.net.payload

import android.content.Context
import app.config.AdSelector
import app.config.DeviceUtils
import app.config.PrefStore
import com.google.gson.Gson
import jp.ixleria.data.model.CampaignResponse
import jp.ixleria.data.model.DudeListResponse
import jp.ixleria.data.model.DudeModel

/**
 * Reads the campaign and apps lists that the config refresh stored; nothing goes to the network.
 */
object DudeRepository {

    private val gson = Gson()

    /**
     * The stored campaign list (TOOP_MAX), or null when none is stored.
     */
    @JvmStatic
    fun fetchFilteredList(context: Context): CampaignResponse? {
        val json = PrefStore.getOrCreateInstance(context)!!.getToopMax()
        // The refresh stores an empty string when the response had no campaigns, so empty maps to
        // null just as a missing value does.
        return if (json.isNullOrEmpty()) null else gson.fromJson(json, CampaignResponse::class.java)
    }

    /**
     * The stored apps list, or null when none is stored.
     */
    @JvmStatic
    fun fetchApps(context: Context): DudeListResponse? {
        val json = PrefStore.getOrCreateInstance(context)!!.getAppsForApp()
        return if (json.isNullOrEmpty()) null else gson.fromJson(json, DudeListResponse::class.java)
    }

    /**
     * A stored campaign, drawn at random, whose app is not installed; null when there is none.
     */
    @JvmStatic
    fun fetchSuggestion(context: Context?): DudeModel? {
        val ctx = context ?: return null
        val campaigns = fetchFilteredList(ctx)?.campaigns ?: return null
        // The installed check runs on every call, so an app installed since the refresh drops out.
        val notInstalled = campaigns.filter { !DeviceUtils.isPackageInstalled(it.packageName, ctx) }
        if (notInstalled.isEmpty()) return null
        // The bounds passed are 0 and size - 1, the first and last valid index; with one candidate
        // both are 0.
        return notInstalled[AdSelector.randomInt(0, notInstalled.size - 1)]
    }
}
