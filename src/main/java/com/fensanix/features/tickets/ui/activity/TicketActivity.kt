package com.fensanix.features.tickets.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.tickets.ui.adapter.viewholders.UserTicketViewHolder
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.puffin.R
import com.fensanix.puffin.ui.view.UserTicketView

/** Shows the ticket named by [EXTRA_TICKET_ID] (its barcode unless [EXTRA_DETAILS]), else the tickets opened so far. */
class TicketActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ticket = intent.getStringExtra(EXTRA_TICKET_ID)?.let { TicketsUiModule.tickets[it] }
        if (ticket == null) {
            val tickets = TicketsUiModule.tickets.values.toList()
            setContentView(RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = object : RecyclerView.Adapter<UserTicketViewHolder>() {
                    override fun getItemCount() = tickets.size
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserTicketViewHolder(UserTicketView(parent.context))
                    override fun onBindViewHolder(holder: UserTicketViewHolder, position: Int) = holder.bind(tickets[position])
                }
            })
            return
        }
        setContentView(R.layout.activity_ticket)
        findViewById<UserTicketView>(R.id.ticket_view).bind(ticket)
        findViewById<BarcodeView>(R.id.ticket_barcode).run {
            if (intent.getBooleanExtra(EXTRA_DETAILS, false)) {
                visibility = View.GONE
            } else {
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
