/*
 * Adds two headers to each request: the device ID, and the OS as "Android " plus the release, for
 * example "Android 13".
 */
package com.fensanix.api.interceptors

import android.content.Context
import android.os.Build
import com.fensanix.framework.util.deviceId as androidId
import okhttp3.Interceptor
import okhttp3.Response

/** Identifies the device and its Android version. */
class DeviceInterceptor(private val context: Context) : Interceptor {

    /**
     * header() replaces any earlier value of the same name.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request().newBuilder()
        .header("X-Device-Id", context.androidId)
        .header("X-Device-Os", "Android ${Build.VERSION.RELEASE}")
        .build())
}
