/*
 * Builds one shared Retrofit-backed RemoteServices proxy for network calls. The private
 * constructor runs configure, which parses responses with a lenient Gson and sends requests
 * through the client inherited from BaseHttpClient. getInstance creates the instance on its first
 * call and returns that same one afterwards.
 */
package jp.ixleria.data.network.pool

import g.net.client.BaseHttpClient
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemoteServiceProvider private constructor() : BaseHttpClient() {
    var remoteServices: RemoteServices? = null
        private set

    init {
        configure()
    }

    override fun configure() {
        val gson = GsonBuilder().setLenient().create()
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("http://server.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
        // Because init calls configure, any instance returned by getInstance already has
        // remoteServices set.
        remoteServices = retrofit.create(RemoteServices::class.java)
    }

    companion object {
        private var instance: RemoteServiceProvider? = null

        fun getInstance(): RemoteServiceProvider? {
            if (instance == null) {
                instance = RemoteServiceProvider()
            }
            return instance
        }
    }
}
