/*
 * An OkHttp interceptor that checks connectivity before each request and throws an IOException
 * subclass instead of proceeding, so callers can tell offline failures apart by type.
 */
package com.fensanix.framework.api.interceptor

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Fails a request at once when the device has no network connection.
 */
class NetworkConnectionInterceptor(private val context: Context) : Interceptor {

    class NoConnectivityException : IOException("No network connection")

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        /**
         * Only an exact true passes, so a null manager, no active network and a network that is
         * not connected all count as offline.
         */
        @Suppress("DEPRECATION")
        if (connectivity?.activeNetworkInfo?.isConnected != true) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
