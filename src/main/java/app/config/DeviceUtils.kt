/*
 * Gathers device and app facts and opens links and screens from any Context, all through stateless
 * members of one object. Several members build on each other. openUrl sends store links to the
 * system through an ACTION_VIEW intent and every other link to openWebviewActivity. getNetworkType
 * checks hasPermissions before it reads connectivity. deviceName passes its parts through
 * capitalize. getFilteredDudeModels reads a setting from PrefStore, fetches campaigns from
 * DudeRepository and drops those whose package shows up in the JSON list from
 * getInstalledAppPackages.
 */
package app.config

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import g.net.payload.NetworkChecker
import g.net.payload.DudeRepository
import jp.ixleria.data.model.DudeModel
import jp.ixleria.data.model.CampaignResponse
import jp.ixleria.ui.screen.WebviewActivity
import jp.ixleria.ui.widget.webview.MyCustomWebView
import org.json.JSONArray

object DeviceUtils {
    @JvmStatic
    fun openStoreListing(context: Context, packageName: String) {
        // Tries the market scheme first; only when no activity can handle it does the https store
        // page open instead, and that second start is not wrapped in a catch.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Returns true below API 23, for a null context, or when no permissions are given; otherwise
     * it returns false at the first permission not granted.
     */
    @JvmStatic
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        //Since SDK 23 There is a new permission system
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    @JvmStatic
    fun noPermissionRationaleDue(context: Context?, vararg permissions: String): Boolean {
        //Since SDK 23 There is a new permission system
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (permission in permissions) {
                // On API 23 and up a non-null context must be an Activity, or this cast throws
                // ClassCastException; true means no permission in the list currently calls for a
                // rationale.
                val currentActivity = context as Activity
                if (ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, permission)) {
                    return false
                }
            }
        }
        return true
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        val networkChecker = NetworkChecker.getInstance(context)!!
        // Nothing happens when the device is offline or the url is null.
        if (networkChecker.isConnected && url != null) {
            // Store links go to an external handler, and NO_HISTORY keeps that activity off the
            // back stack. Every other url opens inside the app's own web view screen.
            if (url.contains("play.google.com/store") || url.contains("market://details?id=")) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                context.startActivity(browserIntent)
            } else {
                openWebviewActivity(context, url)
            }
        }
    }

    fun getInstalledAppPackages(context: Context): String {
        val packs: List<ApplicationInfo> = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val packages: MutableList<String?> = ArrayList()
        for (i in packs.indices) {
            val p = packs[i]
            //Check is Over Uid and No System App
            if (p.uid > Process.SYSTEM_UID && (p.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(p.packageName)
            }
        }
        // The result is a JSON array text such as ["a.b","c.d"], or an empty string when no app
        // passes the filter.
        if (packages.size > 0) {
            val linkedJsonArray = JSONArray()
            for (i in 0 until packages.size) {
                linkedJsonArray.put(packages.get(i))
            }
            return linkedJsonArray.toString()
        }
        return ""
    }

    fun getNetworkType(context: Context): String {
        try {
            // Without ACCESS_NETWORK_STATE, and on any exception caught below, the method falls
            // through and returns an empty string.
            if (hasPermissions(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Below API 23 it reports the type name of the first network in the CONNECTED
                    // state.
                    val netInfo = cm!!.allNetworkInfo
                    if (netInfo != null) {
                        for (i in netInfo.indices) {
                            if (netInfo.get(i).state == NetworkInfo.State.CONNECTED) {
                                return netInfo.get(i).typeName
                            }
                        }
                    }
                } else {
                    val network = cm!!.activeNetwork
                    if (network != null) {
                        val nc = cm.getNetworkCapabilities(network)
                        // From API 23 only the active network is checked, and cellular is tested
                        // before wifi and then vpn. With no active network the result is an empty
                        // string.
                        if (nc!!.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return "Mobile"
                        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return "Wifi"
                        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            return "Vpn"
                        } else {
                            return "Undified"
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The check is case-sensitive. For example, manufacturer "Google" with model "Pixel 5"
            // gives "Google Pixel 5", while model "Google Pixel" gives just "Google Pixel".
            if (model.startsWith(manufacturer)) {
                return capitalize(model)
            } else {
                return capitalize(manufacturer) + " " + model
            }
        }

    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    fun md5(source: String): String? {
        try {
            // Create MD5 Hash
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            digest.update(source.toByteArray())
            val messageDigest: ByteArray = digest.digest()

            // Create Hex String
            val hexString: StringBuffer = StringBuffer()
            for (aMessageDigest: Byte in messageDigest) {
                // Adding 0x100 forces three hex digits, so dropping the first one always leaves
                // two. For example, byte 0x0a becomes 0x10a, which is "10a" and then "0a"; a
                // negative byte such as -1 is masked to 0xff first.
                val h = Integer.toString((aMessageDigest.toInt() and 0xff) + 0x100, 16)
                hexString.append(h.substring(1))
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only when the MD5 algorithm is unavailable.
        return null
    }

    private fun capitalize(s: String?): String {
        if (s == null || s.length == 0) {
            return ""
        }
        val first = s[0]
        // Only the first character is changed, and the rest of the string stays as it is.
        return if (Character.isUpperCase(first)) {
            s
        } else {
            first.uppercaseChar().toString() + s.substring(1)
        }
    }

    fun getFilteredDudeModels(context: Context): List<DudeModel> {
        val prefStore = PrefStore.getOrCreateInstance(context)!!
        val toopMax = prefStore.getToopMax()

        val dudeModels: MutableList<DudeModel> = ArrayList<DudeModel>()
        // Campaigns are fetched only when this stored value is non-null and non-empty; otherwise
        // the list comes back empty.
        if (toopMax != null  && toopMax != "") {
            try {
                val response: CampaignResponse? = DudeRepository.fetchFilteredList(context)
                //Check whether the user is using the app
                val myInstalledApps = getInstalledAppPackages(context)
                if (response != null && response.campaigns != null && !response.campaigns!!.isEmpty()) {
                    val installedCampaigns: MutableList<DudeModel> = ArrayList<DudeModel>()
                    for (d: DudeModel in response.campaigns!!) {
                        // Looks for the quoted name in the JSON text from getInstalledAppPackages,
                        // so only a whole package name matches.
                        if (myInstalledApps.contains("\"${d.packageName!!}\""))
                            installedCampaigns.add(d)
                    }

                    //Remove the app that user is using
                    if (installedCampaigns.size > 0) {
                        // This removes the installed campaigns from response.campaigns itself
                        // before they are copied.
                        response.campaigns!!.removeAll(installedCampaigns)
                    }

                    // The copy is the last step, so any exception thrown earlier leaves dudeModels
                    // empty.
                    dudeModels.addAll(response.campaigns!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return dudeModels
    }

    @Throws(Exception::class)
    fun getVersionCode(context: Context): Int {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 the long version code is cut down to Int; getPackageInfo throws when the
        // package name cannot be found, which the @Throws annotation passes on to callers.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toInt() else pInfo.versionCode
    }

    val isLollipopOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun isPackageInstalled(packageName: String?, context: Context): Boolean {
        var found = true
        try {
            val pm: PackageManager = context.packageManager
            // Any exception, including the one thrown when packageName is null, is treated as not
            // installed.
            pm.getApplicationInfo(packageName!!, 0)
        } catch (e: Exception) {
            found = false
        }
        return found
    }

    fun openWebviewActivity(context: Context, url: String?) {
        if (url != null) {
            // The target activity receives the url under the key "URL". NEW_TASK lets a
            // non-Activity context start it.
            val intent = Intent(context, WebviewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("URL", url)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun loadUrl(webView: WebView, url: String?) {
            // A null url throws NullPointerException here rather than being skipped.
            webView.loadUrl(url!!)
    }

    fun loadUrlInCustomView(myCustomWebView: MyCustomWebView, url: String?) {
        myCustomWebView.loadUrl(url!!)
    }
}
