/*
 * Handles a tap on a ticket row. Available tickets open the ticket view when active, or the
 * details screen for any other status. Both intents come from the first TicketsUiModule in the
 * holder's framework component. Unavailable tickets are tracked and then open a feedback form
 * prefilled with diagnostic text.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import com.fensanix.features.tickets.api.TicketStatus
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.util.deviceId as androidId
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.puffin.ui.view.UserTicketView
import com.fensanix.puffin.util.PuffinTracker
import org.joda.time.DateTime
import org.joda.time.chrono.ISOChronology

/**
 * The ticket and holder are fixed at construction, so every tap acts on this ticket even if the
 * row later shows another.
 */
class TicketClickListener(private val ticket: UserTicket, private val holder: UserTicketViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        // The listener is only attached to UserTicketView rows; anything else is an error.
        view as UserTicketView
        if (ticket.isAvailable) {
            if (ticket.statusForTicket == TicketStatus.ACTIVE) {
                // If no TicketsUiModule is registered, the safe calls end the chain and the tap
                // does nothing.
                holder.frameworkComponent().uiModules()
                        .filterIsInstance<TicketsUiModule>()
                        .firstOrNull()
                        ?.createViewTicketIntent(
                                view.context,
                                ticket,
                                false,
                                false)
                        ?.launch(view.context)
            } else {
                // This branch covers every status other than ACTIVE, and it also does nothing when
                // no module is found.
                holder.frameworkComponent().uiModules()
                        .filterIsInstance<TicketsUiModule>()
                        .firstOrNull()
                        ?.createTicketDetailsIntent(
                                view.context,
                                ticket)
                        ?.launch(view.context)
            }
        } else {
            PuffinTracker.selectedDisabledTicket(view.context, ticket)
            // The message holds the device ID, the local time with its zone ID, each word
            // formatted by WordLineFormatter, and the status name.
            FeedbackUtils.openFeedbackForm(
                    view.context,
                    "MyTicketListActivity",
                    "Ticket unavailable.\n Device ID: ${view.context.androidId}\n Ticket ID: ${ticket.id}\n User's device time and date: ${DateTime()} - ${ISOChronology.getInstance().zone.id}\n" +
                            "Words: \n${ticket.wordsOfTheDay.joinToString(transform = WordLineFormatter)}\n" +
                            "Status: ${ticket.statusForTicket.name}")
        }
    }

}
