package com.fensanix.features.tickets.api.interceptor

import okhttp3.Interceptor

/** Tells the API which barcode types the app can show. */
class BarcodeSupportInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain) =
        chain.proceed(chain.request().newBuilder().header("X-Barcode-Support", "ticketer,init,passenger").build())
}
