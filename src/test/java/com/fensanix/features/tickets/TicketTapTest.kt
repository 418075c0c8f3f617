package com.fensanix.features.tickets

import android.net.Uri
import android.provider.Settings
import android.view.View
import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.api.Word
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.tickets.ui.activity.TicketActivity
import com.fensanix.features.tickets.ui.adapter.viewholders.UserTicketViewHolder
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.puffin.tracked
import com.fensanix.puffin.R
import com.fensanix.puffin.ui.shortcuts.TicketShortcut
import com.fensanix.puffin.ui.view.UserTicketView
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketTapTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun tap(ticket: UserTicket) =
        UserTicketViewHolder(UserTicketView(app)).apply { bind(ticket) }.itemView.performClick()

    private fun opened(ticket: UserTicket): BarcodeView {
        tap(ticket)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ticket.id, intent.getStringExtra(TicketActivity.EXTRA_TICKET_ID))
        return Robolectric.buildActivity(TicketActivity::class.java, intent).setup().get().findViewById(R.id.ticket_barcode)
    }

    @Test
    fun activeTicketOpensItsBarcodeAndAvailableOneItsDetails() {
        TicketsUiModule.tickets.clear()
        assertNull(TicketShortcut.create(app))
        val barcode = opened(UserTicket("a1", isAvailable = true, isActivated = true, isExpired = false, barcode = InitBarcode("X")))
        assertEquals(View.VISIBLE, barcode.visibility)
        assertTrue(barcode.barcode is InitBarcode)
        assertEquals("a1", TicketShortcut.create(app)!!.intent!!.getStringExtra(TicketActivity.EXTRA_TICKET_ID))
        assertEquals(View.GONE, opened(UserTicket("b2", isAvailable = true, isActivated = false, isExpired = false)).visibility)
    }

    @Test
    fun unavailableTicketIsTrackedAndReportedInTheFeedbackForm() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-42")
        tap(UserTicket("c3", isAvailable = false, isActivated = false, isExpired = true, wordsOfTheDay = listOf(Word(9, 17, "apple"))))

        assertEquals(listOf("selected_disabled_ticket {page=Application, status=EXPIRED, ticket_id=c3}"), tracked)
        val form = shadowOf(app).nextStartedActivity
        assertEquals("/feedback", form.data!!.path)
        val text = Uri.parse(form.dataString).getQueryParameter("debug_information")!!
        listOf("Device ID: dev-42\n", "Ticket ID: c3", " - ${DateTimeZone.getDefault().id}\n", "Words: \n\t9 to 17 word apple\n", "Status: EXPIRED")
            .forEach { assertTrue("[$it]", text.contains(it)) }
    }
}
