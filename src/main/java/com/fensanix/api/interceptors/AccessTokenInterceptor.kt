package com.fensanix.api.interceptors

import android.content.Context
import com.fensanix.api.preference.OAuthTokenPreference
import okhttp3.Interceptor
import okhttp3.Response

/** Signs each request with the signed-in user's OAuth token, if there is one. */
class AccessTokenInterceptor(context: Context) : Interceptor {

    private val preference = OAuthTokenPreference(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = preference.token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
