/*
 * Singleton holding a ConnectivityManager taken from the application context, so it keeps no
 * activity alive. isConnected reads the active network on every call and is false when there is no
 * manager or no active network.
 */
package g.net.payload

import android.content.Context
import android.net.ConnectivityManager

/**
 * Answers whether the device has a connected network right now.
 */
class NetworkChecker private constructor(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    val isConnected: Boolean
        get() = connectivityManager?.activeNetworkInfo?.isConnected == true

    companion object {
        private var instance: NetworkChecker? = null

        @JvmStatic
        fun getInstance(context: Context): NetworkChecker? {
            // Only the first caller's context is used; later contexts are ignored.
            if (instance == null) {
                instance = NetworkChecker(context)
            }
            return instance
        }
    }
}
