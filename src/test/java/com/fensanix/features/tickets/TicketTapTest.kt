/*
 * Robolectric tests that drive the ticket list the way a user does, with every server reply served
 * by the FakeApi rule. list() registers a reply for /user/tickets and opens TicketActivity with
 * the tickets shortcut's intent. rows() waits for the UserTicketView rows, and opened() clicks a
 * row and opens whichever activity that click started. The first test checks where a tap leads for
 * an active, an available and an unavailable ticket. The second checks each row's status text and
 * the snackbar shown for a server error.
 */
package com.fensanix.features.tickets

import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.events.FakeApi
import com.fensanix.events.json
import com.fensanix.events.waitFor
import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.tickets.ui.activity.TicketActivity
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.puffin.tracked
import com.fensanix.puffin.R
import com.fensanix.puffin.ui.shortcuts.TicketListShortcut
import com.fensanix.puffin.ui.shortcuts.TicketShortcut
import com.fensanix.puffin.ui.view.UserTicketView
import okhttp3.mockwebserver.MockResponse
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketTapTest {
    @get:Rule
    val api = FakeApi()
    private val app = RuntimeEnvironment.getApplication()

    /** The ticket list that the tickets shortcut opens, with [tickets] served. */
    private fun list(tickets: MockResponse): ViewGroup {
        api.responses["/user/tickets"] = tickets
        // Returns the activity's content root, so callers can search every view the screen adds,
        // the snackbar in the second test included.
        return api.open(TicketActivity::class.java, TicketListShortcut.create(app).intent).findViewById(android.R.id.content)
    }

    /**
     * tickets is a comma-joined list of objects, wrapped here into a JSON array; the rows appear
     * only after the reply is handled, so it polls until one exists and then looks them all up
     * again.
     */
    private fun rows(tickets: String) = list(json("[$tickets]")).let { list ->
        waitFor { list.findChildrenByClass(UserTicketView::class.java).isNotEmpty() }
        list.findChildrenByClass(UserTicketView::class.java)
    }

    /**
     * The title is always T followed by the id, which the expected texts in the second test rely
     * on; more is pasted after the last field, so it must begin with a comma, as in
     * ,"topup":{...}.
     */
    private fun ticket(id: String, available: Boolean, activated: Boolean, expired: Boolean, more: String = "") =
        """{"id":"$id","title":"T$id","isAvailable":$available,"isActivated":$activated,"isExpired":$expired$more}"""

    /**
     * Each call takes the next intent Robolectric recorded, so clicks and reads must alternate in
     * this order.
     */
    private fun opened(row: View): BarcodeView {
        row.performClick()
        val intent = shadowOf(app).nextStartedActivity
        return api.open(TicketActivity::class.java, intent).findViewById(R.id.ticket_barcode)
    }

    @Test
    fun rowTapsOpenTheActiveTicketTheDetailsOrTheFeedbackForm() {
        // The collection is reached through TicketsUiModule rather than an instance, so it is
        // cleared before the shortcut checks below.
        TicketsUiModule.tickets.clear()
        // The feedback text checked at the end must contain Device ID: dev-42.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-42")
        // Rows come back in array order: a1 is activated with an init barcode, b2 is available but
        // not activated, and c3 is unavailable and expired with one word.
        val (active, available, unavailable) = rows(listOf(
            ticket("a1", true, true, false, ""","barcode":{"type":"init","payload":"X"},"activatedAt":"2030-01-01T10:00:00Z""""),
            ticket("b2", true, false, false),
            ticket("c3", false, false, true, ""","wordsOfTheDay":[{"start":9,"end":17,"word":"apple"}]""")).joinToString())
        // No ticket has been opened yet, so there is no ticket shortcut.
        assertNull(TicketShortcut.create(app))

        val barcode = opened(active)
        assertTrue(barcode.visibility == View.VISIBLE && barcode.barcode is InitBarcode)
        // Opening the active ticket makes the ticket shortcut point at a1.
        assertEquals("a1", TicketShortcut.create(app)!!.intent!!.getStringExtra(TicketActivity.EXTRA_TICKET_ID))
        assertEquals(View.GONE, opened(available).visibility)

        // An unavailable ticket opens no ticket screen; its click logs an analytics event and
        // starts the feedback form instead.
        unavailable.performClick()
        assertEquals("selected_disabled_ticket {page=TicketActivity, status=EXPIRED, ticket_id=c3}", tracked.last())
        val form = shadowOf(app).nextStartedActivity
        assertEquals("/feedback", form.data!!.path)
        // Uri decodes the query parameter, so the checks below compare plain text; the Words line
        // is the WordLineFormatter output that the mapper test checks.
        val text = Uri.parse(form.dataString).getQueryParameter("debug_information")!!
        listOf("Device ID: dev-42\n", "Ticket ID: c3", " - ${DateTimeZone.getDefault().id}\n", "Words: \n\t9 to 17 word apple\n", "Status: EXPIRED")
            .forEach { assertTrue("[$it]", text.contains(it)) }
    }

    @Test
    fun rowsShowTheMappedStateAndAnErrorReplyTheErrorSnackbar() {
        // Ticket 1 is both activated and expired yet shows ACTIVE, because activation is checked
        // first; ticket 4 shows only its first requirement; ticket 6 shows its topup dates; ticket
        // 7 is unavailable and still shows INACTIVE, although the mapper alone throws for such a
        // ticket.
        val texts = rows(listOf(ticket("1", true, true, true), ticket("2", true, false, true), ticket("3", true, false, false),
            ticket("4", true, false, false, ""","verificationRequirements":["Photo ID","Student card"]"""),
            ticket("5", true, false, false, ""","activateScheduleDescription":"Weekdays""""),
            ticket("6", true, false, false, ""","topup":{"startDate":"2099-02-03T10:00:00Z","endDate":"2099-03-04T10:00:00Z"}"""),
            ticket("7", false, false, false)).joinToString()).map { it.text.toString() }
        assertEquals(listOf("T1\nACTIVE", "T2\nEXPIRED", "T3\nINACTIVE", "T4\nPhoto ID", "T5\nWeekdays",
            "T6\n3 Feb 2099 – 4 Mar 2099", "T7\nINACTIVE"), texts)

        // A second screen, opened with a 500 reply, must show the generic server error in a
        // Material snackbar and no rows.
        val list = list(MockResponse().setResponseCode(500))
        waitFor { list.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(app.getString(R.string.Error_Generic_Server_Error), list.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text)
        assertTrue(list.findChildrenByClass(UserTicketView::class.java).isEmpty())
    }
}
