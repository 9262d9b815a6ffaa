/*
 * Persists ad and app settings in one private SharedPreferences file behind a single shared
 * PrefStore. Plain values go through setString, setInt, setLong and setBoolean, and each of these
 * writes one key and commits it synchronously. The typed getters read values back with fixed
 * defaults of "", 0 and false. Config objects are stored as Gson JSON strings, and a null object
 * is written as the empty string, which the matching property getter turns back into null. Keys
 * for per-ad-type counters and timestamps are built from the AdType name, so each type keeps its
 * own value.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import jp.ixleria.data.model.AdType
import jp.ixleria.data.network.model.sub.AppInFor
import jp.ixleria.data.network.model.sub.Fb
import jp.ixleria.data.network.model.sub.Gg
import jp.ixleria.data.network.model.sub.Mopub
import jp.ixleria.data.network.model.sub.InHouse
import jp.ixleria.data.network.model.sub.UnityAds
import jp.ixleria.data.network.model.sub.among.AppAmong
import jp.ixleria.data.network.model.sub.among.DudeAmong
import jp.ixleria.data.network.model.sub.among.RewardAmong
import jp.ixleria.data.network.model.sub.refresh.DuduDura
import jp.ixleria.data.network.model.sub.refresh.InDura
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so callers get an instance only through getOrCreateInstance in the
 * companion.
 */
class PrefStore private constructor(context: Context) {

    /**
     * Opened once in init and used by every getter and setter; the Context itself is not kept.
     */
    private val prefs: SharedPreferences
    /**
     * Shared Gson that turns config objects into JSON on write and parses them back on read.
     */
    private val gson = Gson()

    /**
     * Reads false until setInitDone(true) has been stored, because getBooleanValue defaults to
     * false for a missing key.
     */
    val isInitDone: Boolean
        get() = getBooleanValue(Key_Init_done)

    init {
        // MODE_PRIVATE keeps the file private to this app, and because the file name is fixed, any
        // PrefStore instance reads and writes the same data.
        prefs = context.getSharedPreferences("fucking_pref", Context.MODE_PRIVATE)
    }

    fun setBoolean(key: String?, value: Boolean?) {
        val edit = prefs.edit()
        // value!! throws NullPointerException on a null value before anything is written.
        edit.putBoolean(key, value!!)
        // commit writes to disk on the calling thread and its boolean result is ignored, so a
        // failed write goes unnoticed; the other setters behave the same way.
        edit.commit()
    }

    fun setInt(key: String?, value: Int) {
        val edit = prefs.edit()
        edit.putInt(key, value)
        edit.commit()
    }

    fun setLong(key: String?, value: Long) {
        val edit = prefs.edit()
        edit.putLong(key, value)
        edit.commit()
    }

    fun setString(key: String?, value: String?) {
        val edit = prefs.edit()
        // Passing null to putString removes the key, after which getStringValue returns "".
        edit.putString(key, value)
        edit.commit()
    }

    fun setAppAmongConfig(appAmong: AppAmong?) {
        // Null is stored as "" rather than removing the key, and appAmongConfig treats "" like a
        // missing key and returns null; the other config setters follow this pattern.
        if (appAmong != null) {
            setString(KEY_AppAmong_CONFIG, gson.toJson(appAmong))
        } else {
            setString(KEY_AppAmong_CONFIG, "")
        }
    }

    fun setAppInfoConfig(appInfo: AppInFor?) {
        if (appInfo != null) {
            setString(KEY_AppInfo_CONFIG, gson.toJson(appInfo))
        } else {
            setString(KEY_AppInfo_CONFIG, "")
        }
    }

    /**
     * Stores raw JSON text as given; nothing here parses or checks it.
     */
    fun setAppsForApp(json: String?) {
        setString(KEY_AppsForApp, json)
    }

    fun setCountInType(adType: AdType, count: Int) {
        // For an AdType whose name is N the key is CountInType_N, so renaming an enum constant
        // leaves its stored count unreachable.
        setInt("CountInType_${adType.name}", count)
    }

    fun setDeviceId(deviceId: String?) {
        setString(DeviceId, deviceId)
    }

    fun setDudeAmongConfig(dudeAmong: DudeAmong?) {
        if (dudeAmong != null) {
            setString(KEY_DudeAmong_CONFIG, gson.toJson(dudeAmong))
        } else {
            setString(KEY_DudeAmong_CONFIG, "")
        }
    }

    fun setDuduDuraConfig(duduDura: DuduDura?) {
        if (duduDura != null) {
            setString(KEY_DuduDura_CONFIG, gson.toJson(duduDura))
        } else {
            setString(KEY_DuduDura_CONFIG, "")
        }
    }

    fun setFbConfig(fb: Fb?) {
        if (fb != null) {
            setString(KEY_FB_CONFIG, gson.toJson(fb))
        } else {
            setString(KEY_FB_CONFIG, "")
        }
    }

    fun setGgConfig(gg: Gg?) {
        if (gg != null) {
            setString(KEY_GG_CONFIG, gson.toJson(gg))
        } else {
            setString(KEY_GG_CONFIG, "")
        }
    }

    fun setInDuraConfig(inDura: InDura?) {
        if (inDura != null) {
            setString(KEY_InDura_CONFIG, gson.toJson(inDura))
        } else {
            setString(KEY_InDura_CONFIG, "")
        }
    }

    fun setInitDone(done: Boolean) {
        setBoolean(Key_Init_done, done)
    }

    fun setInstallSuccess(success: Boolean) {
        // The setter and isInstallSuccess both use this literal key rather than a constant, so
        // both must change together.
        setBoolean("INSTALL_SUCCESS", success)
    }

    fun setLastAdsInAppTime(lastAdsInAppTime: Long) {
        setLong(LastAdsInAppTime, lastAdsInAppTime)
    }

    fun setLastAdsLoaded(adType: AdType, timestamp: Long) {
        // getLastAdsLoaded builds the same Key_LastAdsLoaded_ plus type-name key, so the two stay
        // paired by string.
        setLong("Key_LastAdsLoaded_${adType.name}", timestamp)
    }

    fun setLastFailedLoad(adType: AdType, timestamp: Long) {
        setLong("LAST_TIME_Failed_load_${adType.name}", timestamp)
    }

    fun setLastShowAdsTime(lastShowAdsTime: Long) {
        // A single timestamp for all ad types, unlike the per-type keys of setLastAdsLoaded and
        // setLastFailedLoad.
        setLong(LAST_TIME_SHOW_ADS, lastShowAdsTime)
    }

    fun setInHouseConfig(inHouse: InHouse?) {
        if (inHouse != null) {
            setString(KEY_InHouse_CONFIG, gson.toJson(inHouse))
        } else {
            setString(KEY_InHouse_CONFIG, "")
        }
    }

    fun setMopubConfig(mopub: Mopub?) {
        if (mopub != null) {
            setString(KEY_MoPub_CONFIG, gson.toJson(mopub))
        } else {
            setString(KEY_MoPub_CONFIG, "")
        }
    }

    fun setReferer(referer: String?) {
        setString(KEY_REFERER, referer)
    }

    fun setRewardAmongConfig(rewardAmong: RewardAmong?) {
        if (rewardAmong != null) {
            setString(KEY_RewardAmong_CONFIG, gson.toJson(rewardAmong))
        } else {
            setString(KEY_RewardAmong_CONFIG, "")
        }
    }

    fun setSign(sign: String?) {
        setString(Key_Sign, sign)
    }

    fun setToopMax(json: String?) {
        setString(TOOP_MAX, json)
    }

    fun setUnityAdsConfig(unityAds: UnityAds?) {
        if (unityAds != null) {
            setString(KEY_Unity_CONFIG, gson.toJson(unityAds))
        } else {
            setString(KEY_Unity_CONFIG, "")
        }
    }

    val appAmongConfig: AppAmong?
        get() {
            val json = getStringValue(KEY_AppAmong_CONFIG)
            // Returns null both when nothing was stored and when the setter received null; stored
            // text that is not valid JSON for AppAmong makes Gson throw instead.
            return if (json.isNullOrEmpty()) null else gson.fromJson(json, AppAmong::class.java)
        }

    val appInfoConfig: AppInFor?
        get() {
            val json = getStringValue(KEY_AppInfo_CONFIG)
            return if (json.isNullOrEmpty()) null else gson.fromJson(json, AppInFor::class.java)
        }

    fun getAppsForApp(): String? {
        // Gives "" and not null when nothing was stored, because getStringValue defaults to the
        // empty string.
        return getStringValue(KEY_AppsForApp)
    }

    fun getBooleanValue(key: String?): Boolean {
        return prefs.getBoolean(key, false)
    }

    fun getCountInType(adType: AdType): Int {
        // Gives 0 when no count has been stored for this type.
        return getIntValue("CountInType_${adType.name}", 0)
    }

    fun getDeviceId(): String? {
        return getStringValue(DeviceId)
    }

    val fbConfig: Fb?
        get() {
            val json = getStringValue(KEY_FB_CONFIG)
            return if (json.isNullOrEmpty()) null else gson.fromJson(json, Fb::class.java)
        }

    val ggConfig: Gg?
        get() {
            val json = getStringValue(KEY_GG_CONFIG)
            return if (json.isNullOrEmpty()) null else gson.fromJson(json, Gg::class.java)
        }

    fun getGameDataHeader(): String? {
        return getStringValue(KEY_GAME_DATA_HEADER)
    }

    val inDuraConfig: InDura?
        get() {
            val json = getStringValue(KEY_InDura_CONFIG)
            return if (json.isNullOrEmpty()) null else gson.fromJson(json, InDura::class.java)
        }

    fun isInstallSuccess(): Boolean {
        return getBooleanValue("INSTALL_SUCCESS")
    }

    /**
     * The caller supplies the default returned for a missing key.
     */
    fun getIntValue(key: String?, def: Int): Int {
        return prefs.getInt(key, def)
    }

    val lastAdsInAppTime: Long
        get() = getLongValue(LastAdsInAppTime)

    fun getLastAdsLoaded(adType: AdType): Long {
        // Gives 0 when no load has been recorded for this type.
        return getLongValue("Key_LastAdsLoaded_${adType.name}")
    }

    fun getLastFailedLoad(adType: AdType): Long {
        return getLongValue("LAST_TIME_Failed_load_${adType.name}")
    }

    fun getLongValue(key: String?): Long {
        // Missing keys read as 0; for example, every timestamp getter returns 0 before its first
        // write.
        return prefs.getLong(key, 0)
    }

    val mopubConfig: Mopub?
        get() {
            val json = getStringValue(KEY_MoPub_CONFIG)
            return if (json.isNullOrEmpty()) null else gson.fromJson(json, Mopub::class.java)
        }

    val inHouseConfig: InHouse?
        get() {
            val json = getStringValue(KEY_InHouse_CONFIG)
            return if (json.isNullOrEmpty()) null else gson.fromJson(json, InHouse::class.java)
        }

    fun getReferer(): String? {
        return getStringValue(KEY_REFERER)
    }

    val rewardAmongConfig: RewardAmong?
        get() {
            val json = getStringValue(KEY_RewardAmong_CONFIG)
            return if (json.isNullOrEmpty()) null else gson.fromJson(json, RewardAmong::class.java)
        }

    fun getSign(): String? {
        return getStringValue(Key_Sign)
    }

    fun getStringValue(key: String?): String? {
        // Missing keys give "" rather than null, which is why each config getter checks
        // isNullOrEmpty before parsing.
        return prefs.getString(key, "")
    }

    fun getToopMax(): String? {
        return getStringValue(TOOP_MAX)
    }

    val unityAdsConfig: UnityAds?
        get() {
            val json = getStringValue(KEY_Unity_CONFIG)
            return if (json.isNullOrEmpty()) null else gson.fromJson(json, UnityAds::class.java)
        }

    /**
     * Holds the fixed key strings and the single shared store.
     */
    companion object {

        private const val Key_Init_done = "Key_Init_done"
        private const val KEY_AppAmong_CONFIG = "KEY_AppAmong_CONFIG"
        private const val KEY_AppInfo_CONFIG = "KEY_AppInfo_CONFIG"
        private const val KEY_AppsForApp = "KEY_AppsForApp"
        private const val DeviceId = "device_id"
        private const val KEY_DudeAmong_CONFIG = "KEY_DudeAmong_CONFIG"
        private const val KEY_DuduDura_CONFIG = "KEY_DuduDura_CONFIG"
        private const val KEY_FB_CONFIG = "KEY_FB_CONFIG"
        private const val KEY_GG_CONFIG = "KEY_GG_CONFIG"
        private const val KEY_InDura_CONFIG = "KEY_InDura_CONFIG"
        private const val KEY_REFERER = "Referer"
        private const val LastAdsInAppTime = "LastAdsInAppTime"
        private const val LAST_TIME_SHOW_ADS = "LAST_TIME_SHOW_ADS"
        /**
         * The stored key string differs from this constant's name; changing the string would lose
         * configs already saved under it.
         */
        private const val KEY_InHouse_CONFIG = "KEY_MyAss_CONFIG"
        private const val KEY_MoPub_CONFIG = "KEY_MoPub_CONFIG"
        private const val KEY_RewardAmong_CONFIG = "KEY_RewardAmong_CONFIG"
        private const val KEY_Unity_CONFIG = "KEY_Unity_CONFIG"
        private const val KEY_GAME_DATA_HEADER = "key_game_data_header"
        private const val Key_Sign = "key_Sign"
        private const val TOOP_MAX = "TOOP_MAX"

        /**
         * Null until getOrCreateInstance or setInstance fills it.
         */
        private var instance: PrefStore? = null

        /**
         * Replaces the shared store outright, and later getInstance and getOrCreateInstance calls
         * return the replacement.
         */
        fun setInstance(store: PrefStore) {
            instance = store
        }

        @JvmStatic
        fun getOrCreateInstance(context: Context): PrefStore? {
            // Builds the store from the given context on the first call only; the context passed
            // on later calls is ignored.
            if (getInstance() == null) {
                setInstance(PrefStore(context))
            }

            return getInstance()
        }

        /**
         * Unlike getOrCreateInstance, this returns null when no store has been created or set yet.
         */
        fun getInstance(): PrefStore? {
            return instance
        }
    }
}
