/*
 * Drives the events list fragment inside WhatsOnActivity against the FakeApi server. It checks
 * which of the list, empty, error and progress views is visible, the text of each row and the
 * requests the server sees. The helpers read the fragment's views directly, bind rows through its
 * adapter and fire its pull-to-refresh listener, while waitFor runs the main looper until network
 * replies have been applied.
 */
package com.fensanix.events

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensanix.api.model.ErrorEvent
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.features.attractions.ui.fragment.EventsListFragment
import com.fensanix.framework.util.FlowBus
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventsListFragmentTest {
    @get:Rule
    val api = FakeApi()
    /**
     * Early at 09:00+03:00 is 06:00 UTC, an hour before Late's 07:00Z, so it sorts first, yet rows
     * show each time in its own offset, 09:00 and 07:00. Only Late has coordinates, so only its
     * row can show a distance.
     */
    private val events = """[{"title":"Late","startDate":"2030-05-01T07:00:00Z","latitude":51.5,"longitude":-0.12},
        {"title":"Early","startDate":"2030-05-01T09:00:00+03:00","description":"Market"}]"""

    private fun open() = api.open(WhatsOnActivity::class.java)
        .supportFragmentManager.fragments.filterIsInstance<EventsListFragment>().single()

    /**
     * Lists the visible states in this fixed order, so a single-element result means exactly one
     * of the four views is showing.
     */
    private fun EventsListFragment.shown() = listOf(R.id.events, R.id.empty_view, R.id.error_state, R.id.progress_bar)
        .filter { requireView().findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Builds a fresh holder with view type 0 and binds it, so a row is read without a laid-out
     * RecyclerView; the two texts are joined with a bar.
     */
    private fun EventsListFragment.row(position: Int) = adapter.createViewHolder(FrameLayout(requireContext()), 0)
        .also { adapter.bindViewHolder(it, position) }.itemView.let { view ->
            listOf(android.R.id.text1, android.R.id.text2).joinToString(" | ") { view.findViewById<TextView>(it).text }
        }

    /**
     * Uses reflection to call the listener stored in SwipeRefreshLayout's private mListener field,
     * the callback a pull gesture would fire.
     */
    private fun EventsListFragment.refresh() = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.let { (it.get(binding.refreshContainer) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }

    @Test
    fun loadsSortedEventsThroughLoadingErrorRetryEmptyRefreshAndLocation() {
        val app = getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        api.responses["/events"] = MockResponse().setResponseCode(503).setBody("""{"message":"Down for maintenance","alert":true}""")
        val errors = mutableListOf<String?>()
        // Unconfined runs the collector on the caller's thread until it suspends, so it is
        // subscribed before the fragment opens and records the error of every ErrorEvent.
        val published = CoroutineScope(Dispatchers.Unconfined).launch { FlowBus.events.collect { if (it is ErrorEvent) errors += it.error } }
        val fragment = open()
        waitFor { fragment.shown() == listOf(R.id.error_state) }
        assertEquals("Down for maintenance", fragment.binding.errorState.errorTitle.text)

        // The one-second header delay keeps the load pending, so the progress bar can be seen
        // straight after the retry click.
        api.responses["/events"] = json("[]").setHeadersDelay(1, TimeUnit.SECONDS)
        fragment.binding.errorState.errorRetry.performClick()
        assertEquals(listOf(R.id.progress_bar), fragment.shown())
        waitFor { fragment.shown() == listOf(R.id.empty_view) }

        api.responses["/events"] = json(events)
        fragment.refresh()
        waitFor { fragment.shown() == listOf(R.id.events) }
        assertEquals("Early | 1 May 09:00 · Market", fragment.row(0))
        assertEquals("Late | 1 May 07:00", fragment.row(1))
        // The device at 51.51 is 0.01 degrees of latitude north of Late at 51.5, about 1.1 km,
        // which is added to Late's row once the location arrives.
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.51; longitude = -0.12 })
        waitFor { fragment.row(1) == "Late | 1 May 07:00 · 1.1 km" }

        api.responses["/events"] = MockResponse().setResponseCode(500)
        fragment.refresh()
        // By now there have been four loads: the first open, the retry and two refreshes. A failed
        // refresh keeps the loaded list on screen, and across all four loads only the 503's
        // message reached the bus.
        waitFor { !fragment.binding.refreshContainer.isRefreshing && api.hits["/events"] == 4 }
        assertEquals(listOf(R.id.events), fragment.shown())
        assertEquals(listOf("Down for maintenance"), errors)
        published.cancel()
    }

    @Test
    fun aLoadEndingAfterTheViewIsGoneIsDroppedAndTheNewViewLoadsAgain() {
        // The 500 ms delay lets the fragment be detached before the reply comes back.
        api.responses["/events"] = json(events).setHeadersDelay(500, TimeUnit.MILLISECONDS)
        val fragment = open()
        assertEquals(emptyList<Throwable>(), uncaught {
            fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
            waitFor { api.hits["/events"] == 1 }
            // Sleeps past the delay and drains the looper, so the late reply is delivered while
            // the view is gone; uncaught must then report nothing from any thread.
            Thread.sleep(800)
            shadowOf(getMainLooper()).idle()
        })

        // Reattaching creates a new view, which makes a second request and shows the list.
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitFor { fragment.shown() == listOf(R.id.events) }
        assertEquals(2, api.hits["/events"])
    }
}
