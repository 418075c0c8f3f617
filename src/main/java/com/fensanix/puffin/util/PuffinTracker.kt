/*
 * Reports a tap on an unavailable ticket to the framework's default tracker, with the screen's
 * class name, the ticket's id and its status. Nothing is sent while no tracker is set.
 */
package com.fensanix.puffin.util

import android.content.Context
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.framework.di.FrameworkConstants

/** Ticketing events, sent through [FrameworkConstants.defaultTracker]. */
object PuffinTracker {

    fun selectedDisabledTicket(context: Context, ticket: UserTicket) {
        FrameworkConstants.defaultTracker?.trackEvent(
            "selected_disabled_ticket",
            mapOf("page" to context.javaClass.simpleName, "ticket_id" to ticket.id, "status" to ticket.statusForTicket.name)
        )
    }
}
