/*
 * Shows a tabbed pager of fragments under the navigation drawer, with a search box in the toolbar.
 * Each keystroke and each submit stores the text in searchTerm and publishes it on FlowBus as a
 * SearchTermChangedEvent for any listener. Error and network error events from the same bus appear
 * as queued error snackbars. onCreate sets up injection, both subscriptions and the pager.
 * onResume tracks the page and sets up the toolbar, and onCreateOptionsMenu builds and styles the
 * search view.
 */
package com.fensanix.features.attractions.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat

import com.fensanix.api.model.ErrorEvent
import com.fensanix.api.model.NetworkErrorEvent
import com.fensanix.api.model.SearchTermChangedEvent
import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityWhatsOnBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.events.util.EventsTracker
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.FlowBus
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.setupToolbar
import com.fensanix.locales.str

class WhatsOnActivity : NavigationDrawerBaseActivity() {

    override val binding by ViewBindingPropertyDelegate(this, ActivityWhatsOnBinding::inflate)
    /**
     * Stays null until the first query event; search() publishes null as an empty string.
     */
    private var searchTerm: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        eventsComponent().attractionsComponent().inject(this)
        val pagerAdapter = WhatsOnFragmentAdapter(supportFragmentManager)
        // Uses the event's own error text, or the generic server error string when the event has
        // none.
        FlowBus.subscribe<ErrorEvent>(this) { event ->
            SnackbarUtils.queueSnackbar(
                snackbar,
                event.error ?: str(R.string.Error_Generic_Server_Error),
                SnackbarUtils.Style.Error
            )
        }
        // The event's contents are ignored, so every network error shows the same message.
        FlowBus.subscribe<NetworkErrorEvent>(this) {
            SnackbarUtils.queueSnackbar(
                snackbar,
                R.string.generic_network_error,
                style = SnackbarUtils.Style.Error
            )
        }

        setTabPagerAdapter(binding.pager, pagerAdapter)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen is tracked again.
        EventsTracker.currentPage(this)
        setupToolbar(this, null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        val menuItem = menu.findItem(R.id.action_search)
        // The search icon is tinted with the theme's primary text colour.
        menuItem.icon = getDrawable(this, R.drawable.ic_search, resolveColor(R.attr.text_primary_primary, this))
        val searchView = menuItem.actionView as SearchView
        searchView.queryHint = str(R.string.events_and_attractions_search_placeholder)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchTerm = query
                search()
                // Returning false leaves SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Publishing on every change makes the search live, and clearing the box publishes
                // an empty term.
                searchTerm = newText
                search()
                return false
            }
        })

        // Every TextView found inside the search view gets the theme's text and hint colours and
        // the regular font.
        searchView.findChildrenByClass(TextView::class.java).forEach { searchPlate ->
            searchPlate.setTextColor(resolveInt(R.attr.text_primary_primary, this))
            searchPlate.setHintTextColor(resolveInt(R.attr.text_primary_tertiary, this))
            searchPlate.typeface = ResourcesCompat.getFont(this, R.font.regular)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // The click is consumed here, so base handling never sees it and the search action
            // view handles the input.
            R.id.action_search -> true
            else -> super.onOptionsItemSelected(item)
        }

    private fun search() = FlowBus.publish(SearchTermChangedEvent(searchTerm ?: ""))

}
