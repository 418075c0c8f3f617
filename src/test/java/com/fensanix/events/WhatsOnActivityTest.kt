/*
 * Drives WhatsOnActivity under Robolectric with a FakeApi rule that serves canned JSON per path
 * and opens activities against it, then checks what the screen shows and publishes. Each test
 * opens its own activity, and results that arrive asynchronously are polled with waitFor rather
 * than read once. The tests cover the two list tabs and search filtering, error snackbars raised
 * from FlowBus events, the navigation drawer, and that the events dependency graph hands the same
 * helper instances to every injection target.
 */
package com.fensanix.events

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.model.*
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.events.di.eventsComponent
import com.fensanix.events.util.AdvertHelper
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment
import com.fensanix.features.attractions.ui.fragment.EventsListFragment
import com.fensanix.features.rewards.ui.activity.RewardsActivity
import com.fensanix.framework.util.FlowBus
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.findChildrenByClass
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhatsOnActivityTest {
    @get:Rule
    val api = FakeApi()

    @Test
    fun opensWithTwoTabsAndSearchFiltersBothLists() {
        // Two events and two attractions, so each tab starts with two rows. Among events only
        // "Jazz night" matches "jazz", by its title. Among attractions only "Museum" matches, and
        // only through its description, so "jazz" leaves one row in each tab.
        api.responses["/events"] = json("""[{"title":"Jazz night"},{"title":"Market"}]""")
        api.responses["/attractions"] = json("""[{"title":"Castle"},{"title":"Museum","description":"Jazz"}]""")
        val activity = api.open(WhatsOnActivity::class.java)
        val tabs = activity.tablayout!!
        assertEquals(listOf("Events", "Attractions"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // Reads the row count of the R.id.events list inside every attached fragment, in fragment
        // order, so the first number is the Events tab and the second the Attractions tab.
        fun counts() = activity.supportFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.events).adapter!!.itemCount }
        waitFor { counts() == listOf(2, 2) }

        val terms = mutableListOf<String>()
        // Subscribed before any typing. The final assertion needs exactly one
        // SearchTermChangedEvent per setQuery call, in order, with none merged or dropped,
        // including the one for the empty query.
        FlowBus.subscribe<SearchTermChangedEvent>(activity) { terms += it.searchTerm }
        val search = activity.toolbar!!.menu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("ja", false)
        search.setQuery("jazz", false)
        waitFor { counts() == listOf(1, 1) }
        // Clearing the query must bring back the full lists.
        search.setQuery("", false)
        waitFor { counts() == listOf(2, 2) }
        assertEquals(listOf("ja", "jazz", ""), terms)
    }

    @Test
    fun errorEventsQueueTheirSnackbars() {
        val activity = api.open(WhatsOnActivity::class.java)
        FlowBus.publish(ErrorEvent("Down for maintenance"))
        FlowBus.publish(NetworkErrorEvent())
        // Another test's snackbar may still be showing, so the queue is read.
        val queue = SnackbarUtils::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(SnackbarUtils) as ArrayDeque<Pair<*, Snackbar>>
        val network = activity.getString(R.string.generic_network_error)
        // The network error carries no text of its own, so its snackbar shows the
        // generic_network_error string. The two snackbars must be the last two queued, in the
        // order they were published.
        waitFor { queue.takeLast(2).map { it.second.view.findViewById<TextView>(R.id.snackbar_text).text.toString() } == listOf("Down for maintenance", network) }
        // The network snackbar, queued last, uses the Error style colour as its background.
        assertEquals(SnackbarUtils.Style.Error.color, (queue.last().second.view.background as ColorDrawable).color)
    }

    @Test
    fun drawerShowsTheUserAndOpensSettingsAndTheFeedbackLink() {
        // The signed-in user and token are stored before the activity opens, so the drawer header
        // can read them when it is built.
        OAuthTokenPreference(getApplication()).apply { user = User("7", "rider@test.com", "at"); token = "tok" }
        val header = api.open(WhatsOnActivity::class.java).findViewById<TextView>(R.id.user_email)
        // Collects every TextView under the header's grandparent, which holds the header and the
        // menu rows. The email shows up twice, so Settings is at index 2 and the feedback row is
        // last.
        val rows = (header.parent.parent as ViewGroup).findChildrenByClass(TextView::class.java)
        assertEquals(listOf("rider@test.com", "rider@test.com", "Settings", "Give feedback"), rows.map { it.text.toString() })
        rows[2].performClick()
        // Settings opens AboutActivity.
        assertEquals(AboutActivity::class.java.name, shadowOf(getApplication()).nextStartedActivity.component!!.className)
        rows.last().performClick()
        val opened = shadowOf(getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The feedback row opens a VIEW intent whose URL path is /feedback and whose source query
        // parameter names the drawer.
        assertEquals(listOf("/feedback", "NavigationDrawer"), listOf(opened.data!!.path, opened.data!!.getQueryParameter("source")))
    }

    @Test
    fun injectTargetsShareTheEventsGraphsHelpers() {
        // An AdvertHelper injected from the events component must receive the very
        // attractionsHelper instance that both list fragments got, so the graph holds one shared
        // helper.
        val component = eventsComponent(getApplication())
        val advert = AdvertHelper().also(component::inject)
        val fragments = api.open(WhatsOnActivity::class.java).supportFragmentManager.fragments
        val events = fragments.filterIsInstance<EventsListFragment>().single()
        assertSame(advert.attractionsHelper, events.attractionsHelper)
        assertSame(advert.attractionsHelper, fragments.filterIsInstance<AttractionsListFragment>().single().attractionsHelper)
        // The location repository is likewise one instance across EventsListFragment and
        // RewardsActivity.
        assertSame(events.locationRepository, api.open(RewardsActivity::class.java).locationRepository)
        // The UI module's launch intent targets WhatsOnActivity.
        assertEquals(WhatsOnActivity::class.java.name, component.attractionsUiModule().launchIntent().component!!.className)
    }
}
