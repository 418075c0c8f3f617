package com.fensanix.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** Tells the API that requests come from the Android app. */
class ChannelInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Channel", "android").build())
}
