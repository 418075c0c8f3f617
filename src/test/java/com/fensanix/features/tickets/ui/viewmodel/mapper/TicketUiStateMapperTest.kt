/*
 * Unit tests of TicketUiStateMapper, which is called as a function on a UserTicket and returns one
 * TicketUiState. branchesApplyInOrder gives each ticket two conditions, so the state that wins
 * shows the mapper's precedence. Activated beats expired, expired beats verification requirements,
 * requirements beat a schedule, and a schedule beats a topup. An available ticket with none of
 * these is Inactive. unhandledTicketFails covers the two ways mapping fails.
 */
package com.fensanix.features.tickets.ui.viewmodel.mapper

import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.api.Word
import com.fensanix.features.tickets.ui.adapter.viewholders.WordLineFormatter
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class TicketUiStateMapperTest {
    private val map = TicketUiStateMapper()
    /**
     * Both dates come from the clock, but each assertion compares the same instances, so the time
     * of the run does not matter.
     */
    private val later = DateTime.now().plusDays(1)
    private val end = later.plusDays(7)
    private val ticket = UserTicket("t1", isAvailable = true, isActivated = false, isExpired = false)

    @Test
    fun branchesApplyInOrder() {
        val active = ticket.copy(isActivated = true, isExpired = true)
        assertEquals(TicketUiState.Active(active), map(active))
        val expired = ticket.copy(isExpired = true, verificationRequirements = listOf("photo"))
        assertEquals(TicketUiState.Expired(expired), map(expired))
        assertEquals(TicketUiState.Inactive(ticket), map(ticket))
        val verify = ticket.copy(verificationRequirements = listOf("photo", "student"), activateScheduleDescription = "Mondays")
        // Only the first requirement is carried into the state.
        assertEquals(TicketUiState.VerificationsRequired(verify, "photo"), map(verify))
        val scheduled = ticket.copy(activateScheduleDescription = "Mondays", topup = UserTicket.Topup(later, end))
        assertEquals(TicketUiState.ScheduledTicket(scheduled, "Mondays"), map(scheduled))
        val fixed = ticket.copy(topup = UserTicket.Topup(later, end))
        assertEquals(TicketUiState.FixedDateTicket(fixed, later, end), map(fixed))
    }

    @Test
    fun unhandledTicketFails() {
        // An unavailable ticket with no other flag matches no branch, and the error message names
        // its id.
        val message = runCatching { map(ticket.copy(isAvailable = false)) }.exceptionOrNull()?.message
        assertEquals("Unhandled ticket state for ticket t1", message)
        // A topup without an end date fails with NullPointerException rather than the
        // unhandled-state error.
        val noEnd = runCatching { map(ticket.copy(topup = UserTicket.Topup(later, null))) }.exceptionOrNull()
        assertEquals(NullPointerException::class.java, noEnd?.javaClass)
    }

    @Test
    fun wordLine() {
        assertEquals("\t9 to 17 word apple\n", WordLineFormatter(Word(9, 17, "apple")).toString())
    }
}
