package com.fensanix.api.interceptor

import com.fensanix.framework.BaseFrameworkApplication.Companion.frameworkComponent
import okhttp3.Interceptor
import okhttp3.Response

/** Records a heartbeat for each successful API response, through the framework graph's repository. */
class HeartbeatInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).also { if (it.isSuccessful) frameworkComponent.heartbeatRepository().recordHeartbeat() }
}
