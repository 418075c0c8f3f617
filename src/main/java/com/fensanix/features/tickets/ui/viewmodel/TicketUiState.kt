/*
 * Six row states for a ticket, each carrying the ticket. The verification, schedule and fixed-date
 * states also carry the requirement text, the schedule text, or the start and end dates they
 * display.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.features.tickets.api.UserTicket
import org.joda.time.DateTime

/**
 * What a ticket row shows, as chosen by the ticket state mapper.
 */
sealed class TicketUiState {
    data class Active(val ticket: UserTicket) : TicketUiState()
    data class Expired(val ticket: UserTicket) : TicketUiState()
    data class Inactive(val ticket: UserTicket) : TicketUiState()
    data class VerificationsRequired(val ticket: UserTicket, val requirement: String) : TicketUiState()
    data class ScheduledTicket(val ticket: UserTicket, val schedule: String) : TicketUiState()
    data class FixedDateTicket(val ticket: UserTicket, val startDate: DateTime, val endDate: DateTime) : TicketUiState()
}
