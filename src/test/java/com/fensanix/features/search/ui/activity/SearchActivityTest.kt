/*
 * Runs SearchActivity against a MockWebServer that answers only /search, records each q term and
 * replies with whichever response is current. This lets a test switch between a result, a server
 * error and a dropped connection. Activities are built through Robolectric, remembered so tearDown
 * destroys them, and the main looper is idled after setup. The results list puts the user's
 * location first, then the results, then a feedback row, so a search with one result shows three
 * rows.
 */
package com.fensanix.features.search.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.search.api.SearchResult
import com.fensanix.features.search.api.SearchResultSelectedEvent
import com.fensanix.features.search.api.SearchTermChangedEvent
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Subscribe
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val searches = mutableListOf<String>()
    private val found = MockResponse().setBody(
        """[{"commonName":"Central Station","location":{"type":"Point","coordinates":[-1.5,53.8]}}]""")
    private var response = found
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any other path gets a 404.
                if (request.requestUrl?.encodedPath != "/search") return MockResponse().setResponseCode(404)
                // The dispatcher runs on the server's thread, so the list is guarded by its own
                // lock.
                synchronized(searches) { searches += request.requestUrl!!.queryParameter("q")!! }
                return response
            }
        }
    }

    @Before
    fun pointApiHere() {
        // Set before each test, so the activity built in that test sends its requests here.
        FrameworkConstants.apiUrl = server.url("/").toString()
        FrameworkConstants.configUrl = server.url("/config").toString()
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }

    private val opened = mutableListOf<ActivityController<SearchActivity>>()

    /**
     * By default the activity opens with the search UI module's own intent for an empty term.
     */
    private fun open(intent: Intent? = mooseComponent(app).searchUiModule().searchIntent("")) =
        Robolectric.buildActivity(SearchActivity::class.java, intent).also { opened += it }.setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        // Up to 250 tries 20 ms apart, about five seconds of real time. The main looper is idled
        // before each check so posted work runs.
        repeat(250) { idle(); if (condition()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    private fun SearchActivity.type(text: String) = findViewById<EditText>(R.id.search_edit_text).setText(text)

    private fun SearchActivity.rows() = findViewById<RecyclerView>(R.id.search_results)

    private fun SearchActivity.pick(position: Int) {
        // Waits for the row to be laid out before clicking it.
        waitFor { rows().findViewHolderForAdapterPosition(position) != null }
        rows().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Null when no snackbar is showing.
     */
    private fun SearchActivity.snackbar() = findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun opensFromItsIntentWithThePrefilledTerm() {
        // "My location" is not carried as a search term extra.
        assertFalse(SearchActivity.getIntentWithSearchTerm(app, "My location").hasExtra("EXTRA_SEARCH_TERM"))
        val activity = open(SearchActivity.getIntentWithSearchTerm(app, "Leeds"))
        assertEquals("Leeds", activity.findViewById<EditText>(R.id.search_edit_text).text.toString())
        waitFor { activity.rows().adapter!!.itemCount == 3 }
        // Exactly one request is made, for the prefilled term.
        assertEquals(listOf("Leeds"), searches)
    }

    @Test
    fun typingPostsEachTermAndTogglesTheClearButton() {
        val activity = open()
        val terms = mutableListOf<String?>()
        // Registered after the activity has opened and been idled, yet three events arrive, the
        // first carrying an empty term before anything is typed.
        activity.ottoBus.register(object {
            @Subscribe fun term(event: SearchTermChangedEvent) { terms += event.searchTerm }
        })
        val clear = activity.findViewById<View>(R.id.clear_text_button)
        activity.type("Ce")
        // The clear button shows only while the field has text, and clicking it empties the field.
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        assertEquals(View.GONE, clear.visibility)
        assertEquals(listOf("", "Ce", ""), terms)
    }

    @Test
    fun aPickedResultIsReturned() {
        val activity = open()
        activity.type("Central")
        // Row 1 is the one search result. Picking it sets RESULT_OK with the title, location and
        // parcelled result, then finishes the activity.
        activity.pick(1)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Central Station", result.getStringExtra("EXTRA_TITLE"))
        assertEquals(LatLng(53.8, -1.5), result.getParcelableExtra<LatLng>("EXTRA_LOCATION"))
        assertEquals("Central Station", result.getParcelableExtra<SearchResult>(SearchActivity.EXTRA_SEARCH_RESULT)!!.commonName)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun myLocationIsReturned() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The passive provider's last known location is what the My location row returns.
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER,
            Location(LocationManager.PASSIVE_PROVIDER).apply { latitude = 53.0; longitude = -1.0 })
        val activity = open()
        activity.pick(0)
        val result = shadowOf(activity).resultIntent
        assertEquals("My location", result.getStringExtra("EXTRA_TITLE"))
        assertTrue(result.getBooleanExtra("EXTRA_USER_LOCATION", false))
        assertEquals(LatLng(53.0, -1.0), result.getParcelableExtra<LatLng>("EXTRA_LOCATION"))
    }

    @Test
    fun aNullResultKeepsTheScreenOpen() {
        val activity = open()
        // A selection with no result must neither return anything nor finish the activity.
        activity.ottoBus.post(SearchResultSelectedEvent(false, 1, null, null))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun errorsShowSnackbarsAndRetrySearchesAgain() {
        val activity = open()
        // A 500 whose JSON carries a message shows that message as the snackbar text.
        response = MockResponse().setResponseCode(500).setBody("""{"message":"Search is down"}""")
        activity.type("Central")
        waitFor { activity.snackbar() == "Search is down" }
        response = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        activity.type("Park")
        // After a dropped connection, the network snackbar may only appear once the earlier one is
        // gone, so each poll also advances the clock by a second.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); activity.snackbar() == "No connection. Check your network." }
        response = found
        // The snackbar's action repeats the last search, which now succeeds, so Park is searched
        // twice.
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { activity.rows().adapter!!.itemCount == 3 }
        assertEquals(2, synchronized(searches) { searches.count { it == "Park" } })
        // Lets the queued snackbars time out, so none is left for later tests.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) }
    }

    @Test
    fun feedbackOpensTheFeedbackForm() {
        val activity = open()
        activity.type("Nowhere")
        activity.pick(2)
        val form = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, form.action)
        assertEquals("SearchActivity", form.data!!.getQueryParameter("source"))
        // The feedback row carries the term and the result count as debug information.
        assertEquals("term: Nowhere, results: 1", form.data!!.getQueryParameter("debug_information"))
    }
}
