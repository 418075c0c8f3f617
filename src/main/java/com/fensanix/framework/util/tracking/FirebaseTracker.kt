/*
 * Sends the app's events to Firebase Analytics, keeping one tracker per application context. Event
 * params become string extras in a bundle, exceptions go out as an ordinary event, and init
 * attaches the app's user id to later events.
 */
package com.fensanix.framework.util.tracking

import android.content.Context
import android.os.Bundle
import com.fensanix.framework.di.FrameworkConstants
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's events to Firebase Analytics.
 */
class FirebaseTracker private constructor(private val context: Context) : Tracker() {

    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun init() {
        // No user id is attached until init is called.
        analytics.setUserId(FrameworkConstants.userId())
    }

    override fun trackEvent(name: String, params: Map<String, String>) {
        analytics.logEvent(name, Bundle().apply { params.forEach { (key, value) -> putString(key, value) } })
    }

    override fun logException(exception: Exception) {
        // For example, IllegalStateException("x") is sent with the description
        // "java.lang.IllegalStateException: x".
        trackEvent("exception", mapOf("description" to exception.toString()))
    }

    companion object {
        @Volatile
        private var instance: FirebaseTracker? = null

        /** The tracker of this app. */
        @JvmStatic
        fun getInstance(context: Context) = synchronized(this) {
            // The cached tracker is reused only when it was built for this same application
            // context; otherwise a new one replaces it.
            instance?.takeIf { it.context === context.applicationContext }
                ?: FirebaseTracker(context.applicationContext).also { instance = it }
        }
    }
}
