package com.fensanix.puffin.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fensanix.features.tickets.api.UserTicket

/** A ticket row: its title and status, dimmed when the ticket is unavailable. */
class UserTicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun bind(ticket: UserTicket) {
        text = "${ticket.title}\n${ticket.statusForTicket.name}"
        alpha = if (ticket.isAvailable) 1f else 0.5f
    }
}
