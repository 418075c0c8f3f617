/*
 * An abstract analytics sink with static helpers that report page events through the app's default
 * tracker.
 */
package com.fensanix.framework.util.tracking

import android.content.Context
import com.fensanix.framework.di.FrameworkConstants

/**
 * An analytics service; the app's is [FrameworkConstants.defaultTracker].
 */
abstract class Tracker {

    abstract fun init()

    abstract fun trackEvent(name: String, params: Map<String, String>)

    abstract fun logException(exception: Exception)

    companion object {
        /** Records the screen the user is on. */
        @JvmStatic
        fun currentPage(context: Context) = track("current_page", context)

        @JvmStatic
        fun tappedInlineFeedback(context: Context) = track("tapped_inline_feedback", context)

        private fun track(name: String, context: Context) {
            // When no default tracker is set, nothing is sent. The page is the context's simple
            // class name, so an activity class named SearchActivity gives "SearchActivity".
            FrameworkConstants.defaultTracker?.trackEvent(name, mapOf("page" to context.javaClass.simpleName))
        }
    }
}
