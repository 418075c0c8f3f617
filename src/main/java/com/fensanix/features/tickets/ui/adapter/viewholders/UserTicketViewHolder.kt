/*
 * Row holder that binds a ticket to its view. It sets a fresh click listener holding that ticket,
 * so a recycled row acts on the ticket it now shows.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.puffin.ui.view.UserTicketView

/** A ticket row; a tap goes through [TicketClickListener]. */
class UserTicketViewHolder(private val view: UserTicketView) : RecyclerView.ViewHolder(view) {

    fun bind(ticket: UserTicket) {
        view.bind(ticket)
        view.setOnClickListener(TicketClickListener(ticket, this))
    }
}
