package com.fensanix.features.tickets.di

import android.content.Context
import android.content.Intent
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.ui.activity.TicketActivity
import com.fensanix.framework.di.UiModule

/** The ticket screen: a ticket with its barcode, or its details. */
open class TicketsUiModule(context: Context) : UiModule(context) {

    /** Opens [ticket] with its barcode. */
    fun createViewTicketIntent(context: Context, ticket: UserTicket, clearTop: Boolean, newTask: Boolean): Intent =
        ticketIntent(context, ticket, false).apply {
            if (clearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    /** Opens [ticket] without its barcode. */
    fun createTicketDetailsIntent(context: Context, ticket: UserTicket) = ticketIntent(context, ticket, true)

    private fun ticketIntent(context: Context, ticket: UserTicket, details: Boolean): Intent {
        tickets[ticket.id] = ticket
        return Intent(context, TicketActivity::class.java)
            .putExtra(TicketActivity.EXTRA_TICKET_ID, ticket.id)
            .putExtra(TicketActivity.EXTRA_DETAILS, details)
    }

    companion object {
        /** The tickets opened in this process, by ID, in the order first opened. */
        val tickets = linkedMapOf<String, UserTicket>()
    }
}
