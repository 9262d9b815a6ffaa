/*
 * Each instance builds its own OkHttp client, with 15-second connect and read timeouts, before a
 * subclass's configure() uses it.
 */
package g.net.client

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Holds the shared OkHttp client; subclasses build their services on it in configure().
 */
abstract class BaseHttpClient {

    protected val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    abstract fun configure()
}
