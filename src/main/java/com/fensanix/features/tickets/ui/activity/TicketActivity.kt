/*
 * Shows a single ticket or, failing that, the user's ticket list. The ticket ID extra is looked up
 * in the in-memory map that TicketsUiModule fills when it builds the intent. With no ID, or an ID
 * missing from the map, a list is built in code and filled from the tickets API in the activity's
 * lifecycle scope. A found ticket is bound to the layout's ticket view, and its barcode is shown
 * unless the details extra is set.
 */
package com.fensanix.features.tickets.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.ApiResponse
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.tickets.ui.adapter.viewholders.UserTicketViewHolder
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.view.UserTicketView
import kotlinx.coroutines.launch

/** Shows the ticket named by [EXTRA_TICKET_ID] (its barcode unless [EXTRA_DETAILS]), else the signed-in user's tickets from the API. */
class TicketActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map lives only in memory, so after the process restarts the ID finds nothing and the
        // list is shown instead.
        val ticket = intent.getStringExtra(EXTRA_TICKET_ID)?.let { TicketsUiModule.tickets[it] }
        if (ticket == null) {
            val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context) }
            setContentView(list)
            lifecycleScope.launch {
                when (val tickets = puffinComponent().ticketsApiService().tickets()) {
                    is ApiResponse.Success -> list.adapter = object : RecyclerView.Adapter<UserTicketViewHolder>() {
                        override fun getItemCount() = tickets.data.size
                        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserTicketViewHolder(UserTicketView(parent.context))
                        override fun onBindViewHolder(holder: UserTicketViewHolder, position: Int) = holder.bind(tickets.data[position])
                    }
                    is ApiResponse.Error -> SnackbarUtils.queueSnackbar(list, if (tickets.code == 0) R.string.generic_network_error
                        else R.string.Error_Generic_Server_Error, style = SnackbarUtils.Style.Error)
                }
            }
            // The list branch ends here, so the single-ticket layout below is never set over it.
            return
        }
        setContentView(R.layout.activity_ticket)
        findViewById<UserTicketView>(R.id.ticket_view).bind(ticket)
        findViewById<BarcodeView>(R.id.ticket_barcode).run {
            if (intent.getBooleanExtra(EXTRA_DETAILS, false)) {
                visibility = View.GONE
            } else {
                // Without an activation time, the view keeps its own activationDate.
                activationDate = ticket.activatedAt ?: activationDate
                barcode = ticket.barcode
            }
        }
    }

    companion object {
        const val EXTRA_TICKET_ID = "ticket_id"
        const val EXTRA_DETAILS = "details"
    }
}
