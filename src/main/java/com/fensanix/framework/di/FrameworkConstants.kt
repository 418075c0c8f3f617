package com.fensanix.framework.di

import com.fensanix.framework.util.tracking.Tracker
import com.squareup.moshi.Moshi
import okhttp3.Interceptor

/**
 * Values the app sets at start-up and the framework reads.
 */
object FrameworkConstants {
    /** Base URL of the HAL API. */
    var apiUrl = ""

    /** Where the remote config is fetched from. */
    var configUrl = ""

    /** Added to every OkHttp client, in this order. */
    val interceptors = mutableListOf<Interceptor>()

    /** The screen the launcher opens. */
    var launchActivity: Class<*>? = null

    var buildName = ""

    /** The signed-in user's ID, read on each call. */
    var userId: () -> String = { "" }

    /** Extra query values of the feedback form, read on each call. */
    var feedbackMap: () -> Map<String, String> = { emptyMap() }

    var defaultTracker: Tracker? = null

    /** The JSON parser shared by the config and the API. */
    val moshi: Moshi by lazy { Moshi.Builder().build() }
}
