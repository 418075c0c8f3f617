/*
 * Exercises LiveVehiclesMapOverlay against a MockWebServer and a StandInMap whose markers and
 * icons can be inspected. The server answers /network/lines with the lines JSON and every other
 * path with the vehicles JSON. Setting either field to null makes that path fail with 500, so a
 * test can change the answers mid-run. A test connects the overlay with a camera-idle at zoom 12
 * and ticks lines in the dialog to start live vehicles. It then advances the main looper, by
 * REFRESH_MS when another round of fetches is wanted, and checks markers, requests, the bottom
 * sheet and the saved preference.
 */
package com.fensanix.features.explore.ui.overlays

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.fensanix.R
import com.fensanix.events.waitFor
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.moose.di.MooseModuleProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LiveVehiclesMapOverlayTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every request path, in arrival order. It is written from the server's thread, hence a
     * thread-safe list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private var lines: String? = LINES
    /**
     * v1 and v2 lie inside the map region (latitudes 53.7 to 53.9), while v3 at 60.0 lies outside,
     * so only two markers are expected.
     */
    private var vehicles: String? = "[${vehicle("v1", 53.80)}, ${vehicle("v2", 53.81)}, ${vehicle("v3", 60.0)}]"
    private val server = MockWebServer().apply {
        dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest) = request.path!!.let {
                requests.add(it)
                (if (it == "/network/lines") lines else vehicles)?.let(MockResponse()::setBody)
                        ?: MockResponse().setResponseCode(500)
            }
        }
    }
    private val stand = StandInMap(LatLngBounds(LatLng(53.7, -1.6), LatLng(53.9, -1.4)))
    private val activity = Robolectric.buildActivity(MapHostActivity::class.java).setup().get()
    /**
     * apiUrl is pointed at the server before the component builds the overlay, so the overlay's
     * requests go there.
     */
    private val overlay = FrameworkConstants.run {
        apiUrl = server.url("/").toString()
        (app as MooseModuleProvider).mooseComponent.liveVehiclesMapOverlay()
    }
    private val prefs = overlay.mapPrefs
    /**
     * Reads the overlay's private selected marker by reflection; it is null once nothing is
     * selected.
     */
    private val selected get() = LiveVehiclesMapOverlay::class.java.getDeclaredMethod("getSelectedMarker").invoke(overlay)

    private fun vehicle(id: String, lat: Double) =
            """{"geometry":{"type":"Point","coordinates":[-1.5,$lat]},"properties":{"vehicle":"$id","line":"1"}}"""

    @After
    fun tearDown() {
        overlay.disconnect()
        server.shutdown()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun sheet() = activity.supportFragmentManager.findFragmentById(R.id.bottom_sheet)

    /** Ticks [items] in the lines dialog and confirms. */
    private fun chooseLines(vararg items: Int, show: () -> Unit = { overlay.linesProvider.displayDialog(activity) }) {
        show()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // LINES holds three lines, a, b and c, so the dialog lists three rows.
        assertEquals(3, dialog.listView.adapter.count)
        items.forEach { dialog.listView.performItemClick(null, it, 0) }
        dialog.getButton(BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun connect() {
        overlay.connect(stand.map, activity)
        // Reports the whole map region as visible at zoom 12.
        overlay.onCameraIdle(stand.region, 12f, 0f)
    }

    @Test
    fun liveVehiclesFollowTheChosenLines() {
        // The first lines fetch fails, so the overlay starts with no lines and enable() must load
        // them before it can show the dialog.
        lines = null
        connect()
        waitFor { requests.isNotEmpty() }
        lines = LINES
        chooseLines(0, 1) { overlay.enable() } // no lines yet: they load, then the dialog; line a (linked to b) and line b
        waitFor { stand.markers.size == 2 } // v3 is out of view
        assertTrue(overlay.isRunning && prefs.isLiveBusesEnabled)
        // Both ticked hrefs are sent as repeated lines[] parameters.
        assertEquals("/network/vehicles?lines[]=a&lines[]=b", requests.last())

        vehicles = "[${vehicle("v1", 53.85)}]"
        // Advancing the clock by one refresh period triggers the next vehicle fetch, which now
        // returns only v1 at a new latitude.
        idle(VehiclesProvider.REFRESH_MS)
        waitFor { stand.markers.singleOrNull()?.position == LatLng(53.85, -1.5) }
        val marker = stand.markers.single()

        val width = stand.icons[marker]!!.width
        // Clicking a marker reports it as handled, opens the vehicle sheet and swaps its icon for
        // a wider bitmap.
        assertEquals(marker, overlay.onMarkerClick(marker))
        idle()
        assertTrue(sheet() is VehicleModalWindowFragment && stand.icons[marker]!!.width > width)
        // A click on the map clears both the sheet and the selection.
        overlay.onMapClick(null)
        idle()
        assertNull(sheet() ?: selected)

        overlay.onMarkerClick(marker)
        idle()
        // Back first closes the selection and reports it consumed. With nothing selected, back is
        // not consumed.
        assertTrue(overlay.onBackPressed())
        idle()
        assertNull(sheet() ?: selected)
        assertFalse(overlay.onBackPressed())

        // Clicking a ticked row unticks it, and unticking every line stops the overlay, turns the
        // preference off and removes all markers.
        chooseLines(0, 1) // unticks both
        assertFalse(overlay.isRunning || prefs.isLiveBusesEnabled)
        assertTrue(stand.markers.isEmpty())
    }

    @Test
    fun theSavedSettingTurnsLiveVehiclesBackOn() {
        connect()
        chooseLines(2)
        waitFor { requests.last() == "/network/vehicles?lines[]=c" }
        // The choice of line c is stored, so reconnecting alone fetches the lines and then
        // vehicles for c, with no dialog.
        overlay.disconnect()
        requests.clear()
        connect()
        waitFor { requests.size == 2 }
        assertEquals(setOf("/network/lines", "/network/vehicles?lines[]=c"), requests.toSet())
    }

    @Test
    fun aFailedFetchKeepsTheMarkersUntilTheNextRound() {
        connect()
        chooseLines(0)
        waitFor { stand.markers.size == 2 }
        val served = requests.size // the dialog may have fetched the lines a second time
        // Null vehicles make the next round fail with 500, and the markers from the last good
        // round must survive it.
        vehicles = null
        idle(VehiclesProvider.REFRESH_MS)
        waitFor { requests.size == served + 1 }
        idle()
        assertEquals(2, stand.markers.size)
        vehicles = "[]"
        // Each poll advances another refresh period, until a round returns the empty list and the
        // markers go.
        waitFor { idle(VehiclesProvider.REFRESH_MS); stand.markers.isEmpty() }
    }

    @Test
    fun belowTheMinimumZoomOnlyTheSelectedVehicleStays() {
        connect()
        chooseLines(0)
        waitFor { stand.markers.size == 2 }
        val marker = stand.markers.first()
        overlay.onMarkerClick(marker)
        // Below MIN_ZOOM the other markers are cleared, but the selected one stays.
        overlay.onCameraIdle(stand.region, LiveVehiclesMapOverlay.MIN_ZOOM - 1f, 0f)
        idle()
        assertEquals(listOf(marker), stand.markers)
    }

    companion object {
        /**
         * Line a links to b and has a shape, while b and c are plain; together they give three
         * rows in the lines dialog.
         */
        const val LINES = """[{"href":"a","title":"1","linkedLines":[{"href":"b"}],"shape":[[-1.5,53.8],[-1.4,53.9]]},
            {"href":"b","title":"1X"},{"href":"c","title":"2"}]"""
    }
}
