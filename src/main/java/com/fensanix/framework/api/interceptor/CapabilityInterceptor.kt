package com.fensanix.framework.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the API which features this app supports.
 */
class CapabilityInterceptor(private val capabilities: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Capabilities", capabilities).build())
}
