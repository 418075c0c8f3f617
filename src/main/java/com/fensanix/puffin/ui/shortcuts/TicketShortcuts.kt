/*
 * Builds launcher shortcuts for ticketing: one opens the latest active ticket and one opens the
 * ticket list. Both go through the private shortcut helper. It adds a shared icon and sets the
 * intent's action to ACTION_VIEW.
 */
package com.fensanix.puffin.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.features.tickets.api.TicketStatus
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.tickets.ui.activity.TicketActivity
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent

/** App shortcut to the last active ticket opened; null when there is none. */
object TicketShortcut {
    fun create(context: Context): ShortcutInfo? {
        // lastOrNull takes the last active ticket in the map's iteration order. With no active
        // ticket, no shortcut is made.
        val ticket = TicketsUiModule.tickets.values.lastOrNull { it.statusForTicket == TicketStatus.ACTIVE } ?: return null
        // The view intent comes from the graph's tickets UI module, so a custom tickets module
        // changes where it leads.
        val intent = puffinComponent(context).ticketsUiModule().createViewTicketIntent(context, ticket, true, true)
        return shortcut(context, "ticket", R.string.shortcut_ticket, intent)
    }
}

/** App shortcut to the tickets list. */
object TicketListShortcut {
    fun create(context: Context) = shortcut(context, "tickets", R.string.shortcut_tickets, Intent(context, TicketActivity::class.java))
}

/**
 * setAction changes the given intent in place, replacing any action it already had, and returns
 * it.
 */
private fun shortcut(context: Context, id: String, label: Int, intent: Intent): ShortcutInfo =
    ShortcutInfo.Builder(context, id)
        .setShortLabel(context.getString(label))
        .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_ticket))
        .setIntent(intent.setAction(Intent.ACTION_VIEW))
        .build()
