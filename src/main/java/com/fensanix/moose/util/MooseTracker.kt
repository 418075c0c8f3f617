package com.fensanix.moose.util

import android.content.Context
import com.fensanix.framework.di.FrameworkConstants

/**
 * The Moose screens' analytics events.
 */
object MooseTracker {
    /** The user picked [selected], at list [position], after typing [term]. */
    @JvmStatic
    fun performedSearch(context: Context, term: String, selected: String, position: Int) {
        FrameworkConstants.defaultTracker?.trackEvent("performed_search", mapOf(
            "page" to context.javaClass.simpleName, "term" to term, "selected" to selected, "position" to "$position"))
    }
}
