package com.fensanix.puffin.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState
import com.fensanix.features.tickets.ui.viewmodel.mapper.TicketUiStateMapper

/**
 * A ticket row: its title and the state the mapper chooses (active, expired and inactive tickets, and
 * those it can't place, show their status), dimmed when the ticket is unavailable.
 */
class UserTicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun bind(ticket: UserTicket) {
        text = "${ticket.title}\n" + when (val state = runCatching { TicketUiStateMapper()(ticket) }.getOrNull()) {
            is TicketUiState.VerificationsRequired -> state.requirement
            is TicketUiState.ScheduledTicket -> state.schedule
            is TicketUiState.FixedDateTicket -> "${state.startDate.toString(DATES)} – ${state.endDate.toString(DATES)}"
            else -> ticket.statusForTicket.name
        }
        alpha = if (ticket.isAvailable) 1f else 0.5f
    }

    private companion object {
        const val DATES = "d MMM yyyy"
    }
}
