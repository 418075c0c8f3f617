package com.fensanix.api.interceptors

import android.content.Context
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.user.di.UserConstants
import okhttp3.Interceptor
import okhttp3.Response

/** Names the app's OAuth client, and signs the user out when the API rejects their token. */
class OAuthInterceptor(context: Context) : Interceptor {

    private val preference = OAuthTokenPreference(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request().newBuilder().header("X-Client-Id", UserConstants.clientId).build())
        if (response.code == 401 && chain.request().header("Authorization") != null) {
            preference.token = null
            preference.user = null
        }
        return response
    }
}
