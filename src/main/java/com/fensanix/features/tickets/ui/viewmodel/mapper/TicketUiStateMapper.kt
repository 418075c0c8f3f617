/*
 * Maps a UserTicket to one TicketUiState by testing its flags in a fixed order: activated,
 * expired, activatable, verification-needed, scheduled, then future fixed-date top-up. The first
 * matching branch wins, so a ticket that is both activated and expired shows as Active. A ticket
 * matching none of the checks makes the mapper throw IllegalStateException.
 */
package com.fensanix.features.tickets.ui.viewmodel.mapper

import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState.Active
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState.Expired
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState.FixedDateTicket
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState.Inactive
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState.ScheduledTicket
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState.VerificationsRequired

/**
 * As a function type, an instance can be passed wherever a (UserTicket) -> TicketUiState is
 * expected, such as a list map call.
 */
class TicketUiStateMapper : (UserTicket) -> TicketUiState {

    override operator fun invoke(ticket: UserTicket): TicketUiState {
        return when {
            ticket.isActivated -> Active(ticket)
            ticket.isExpired -> Expired(ticket)
            ticket.canActivate() -> Inactive(ticket)
            ticket.hasVerificationRequirements() -> {
                // Only the first listed requirement goes into the state; any others are dropped.
                val verificationRequirement = ticket.verificationRequirements.first()
                VerificationsRequired(ticket, verificationRequirement)
            }
            !ticket.activateScheduleDescription.isNullOrBlank() -> {
                val activationSchedule = ticket.activateScheduleDescription
                // The branch condition already rules out null, so the empty-string fallback only
                // satisfies the non-null parameter type.
                ScheduledTicket(ticket, activationSchedule ?: "")
            }
            // Comparing with == true treats a null start date as false, so such a ticket falls
            // through to error.
            ticket.topup.startDate?.isAfterNow == true -> {
                val startDate = ticket.topup.startDate!!
                val endDate = ticket.topup.endDate!!
                FixedDateTicket(ticket, startDate, endDate)
            }
            else -> error("Unhandled ticket state for ticket ${ticket.id}")
        }
    }
}
