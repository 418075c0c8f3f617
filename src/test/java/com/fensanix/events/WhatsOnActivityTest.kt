package com.fensanix.events

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.model.ErrorEvent
import com.fensanix.api.model.NetworkErrorEvent
import com.fensanix.api.model.SearchTermChangedEvent
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.framework.util.FlowBus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EventsTestApp::class)
class WhatsOnActivityTest {
    @get:Rule
    val api = FakeApi()

    @Test
    fun opensWithTwoTabsAndSearchFiltersBothLists() {
        api.responses["/events"] = json("""[{"title":"Jazz night"},{"title":"Market","description":"Food stalls"}]""")
        api.responses["/attractions"] = json("""[{"title":"Castle"},{"title":"Museum","description":"Jazz archive"}]""")
        val activity = api.open(WhatsOnActivity::class.java)
        val tabs = activity.tablayout!!
        assertEquals(listOf("Events", "Attractions"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        fun counts() = activity.supportFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.events).adapter!!.itemCount }
        waitFor { counts() == listOf(2, 2) }

        val terms = mutableListOf<String>()
        FlowBus.subscribe<SearchTermChangedEvent>(activity) { terms += it.searchTerm }
        val search = activity.toolbar!!.menu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("ja", false)
        search.setQuery("jazz", false)
        waitFor { counts() == listOf(1, 1) }
        search.setQuery("", false)
        waitFor { counts() == listOf(2, 2) }
        assertEquals(listOf("ja", "jazz", ""), terms)
    }

    @Test
    fun errorEventsShowTheirSnackbarsInTurn() {
        val activity = api.open(WhatsOnActivity::class.java)
        FlowBus.publish(ErrorEvent("Down for maintenance"))
        FlowBus.publish(NetworkErrorEvent())
        waitFor { "Down for maintenance" in activity.texts() }
        waitFor { activity.getString(R.string.generic_network_error) in activity.texts() }
    }
}
