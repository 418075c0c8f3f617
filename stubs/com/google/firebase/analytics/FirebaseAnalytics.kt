// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, which no registry reachable
// here serves): it sends nothing and keeps the user ID and the events it is given.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor(private val context: Context) {

    var userId: String? = null
        private set

    val events = mutableListOf<Pair<String, Bundle?>>()

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        /** One instance per application. */
        @JvmStatic
        fun getInstance(context: Context) = synchronized(this) {
            instance?.takeIf { it.context === context.applicationContext }
                ?: FirebaseAnalytics(context.applicationContext).also { instance = it }
        }
    }
}
