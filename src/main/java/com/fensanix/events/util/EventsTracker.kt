package com.fensanix.events.util

import android.content.Context
import com.fensanix.framework.di.FrameworkConstants

/** Analytics of the events screens, sent through [FrameworkConstants.defaultTracker]. */
object EventsTracker {
    @JvmStatic
    fun currentPage(context: Context) {
        FrameworkConstants.defaultTracker?.trackEvent("current_page", mapOf("page" to context.javaClass.simpleName))
    }
}
