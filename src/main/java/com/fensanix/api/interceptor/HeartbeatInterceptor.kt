package com.fensanix.api.interceptor

import android.content.Context
import com.fensanix.api.preference.HeartbeatPreferences
import okhttp3.Interceptor
import okhttp3.Response
import org.joda.time.DateTime

/** Records a heartbeat for each successful API response. */
class HeartbeatInterceptor(context: Context) : Interceptor {

    private val preferences = HeartbeatPreferences(context)

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).also { if (it.isSuccessful) preferences.recordRefreshDate(DateTime()) }
}
