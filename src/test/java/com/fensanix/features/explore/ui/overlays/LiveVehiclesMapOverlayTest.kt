package com.fensanix.features.explore.ui.overlays

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.fensanix.R
import com.fensanix.api.preference.MapPreferences
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.common.util.concurrent.MoreExecutors
import java.time.Duration
import okhttp3.Dispatcher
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
    private val requests = mutableListOf<String>()
    private var vehicles: String? = "[${vehicle("v1", 53.80)}, ${vehicle("v2", 53.81)}, ${vehicle("v3", 60.0)}]"
    private val server = MockWebServer().apply {
        dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest) = request.path!!.let {
                requests.add(it)
                (if (it == "/network/lines") LINES else vehicles)?.let(MockResponse()::setBody)
                        ?: MockResponse().setResponseCode(500)
            }
        }
    }
    private val stand = StandInMap(LatLngBounds(LatLng(53.7, -1.6), LatLng(53.9, -1.4)))
    private val activity = Robolectric.buildActivity(MapHostActivity::class.java).setup().get()
    private val prefs = MapPreferences(app)
    private val overlay = TestOverlay().apply {
        FrameworkConstants.apiUrl = server.url("/").toString()
        // Calls run inline, so each step is done when the main looper is idle.
        val retrofit = ApiModule().run {
            providesHalApiRetrofit(providesHalApiOkHttpClient(providesOkHttpClientBuilder(app)
                    .dispatcher(Dispatcher(MoreExecutors.newDirectExecutorService()))), providesHalApiRetrofitBuilder())
        }
        vehiclesProvider = VehiclesProvider(retrofit)
        shapesProvider = ShapesProvider()
        linesProvider = LinesProvider(app, retrofit, prefs)
        mapPrefs = prefs
        markerRenderer = VehicleMarkerRenderer()
    }

    class TestOverlay : LiveVehiclesMapOverlay() {
        val selected get() = selectedMarker
    }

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
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(3, dialog.listView.adapter.count)
        items.forEach { dialog.listView.performItemClick(null, it, 0) }
        dialog.getButton(BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun connect() {
        overlay.connect(stand.map, activity)
        overlay.onCameraIdle(stand.region, 12f, 0f)
    }

    @Test
    fun liveVehiclesFollowTheChosenLines() {
        connect()
        chooseLines(0, 1) { overlay.enable() } // no lines yet: the dialog; line a (linked to b) and line b
        assertTrue(overlay.isRunning && prefs.isLiveBusesEnabled)
        assertEquals("/network/vehicles?lines[]=a&lines[]=b", requests.last())
        assertEquals(2, stand.markers.size) // v3 is out of view

        vehicles = "[${vehicle("v1", 53.85)}]"
        idle(VehiclesProvider.REFRESH_MS)
        val marker = stand.markers.single()
        assertEquals(LatLng(53.85, -1.5), marker.position)

        val width = stand.icons[marker]!!.width
        assertEquals(marker, overlay.onMarkerClick(marker))
        idle()
        assertTrue(sheet() is VehicleModalWindowFragment && stand.icons[marker]!!.width > width)
        overlay.onMapClick(null)
        idle()
        assertNull(sheet() ?: overlay.selected)

        overlay.onMarkerClick(marker)
        idle()
        assertTrue(overlay.onBackPressed())
        idle()
        assertNull(sheet() ?: overlay.selected)
        assertFalse(overlay.onBackPressed())

        chooseLines(0, 1) // unticks both
        assertFalse(overlay.isRunning || prefs.isLiveBusesEnabled)
        assertTrue(stand.markers.isEmpty())
    }

    @Test
    fun theSavedSettingTurnsLiveVehiclesBackOn() {
        connect()
        chooseLines(2)
        overlay.disconnect()
        requests.clear()
        connect()
        idle()
        assertEquals(listOf("/network/lines", "/network/vehicles?lines[]=c"), requests)
    }

    @Test
    fun aFailedFetchKeepsTheMarkersUntilTheNextRound() {
        connect()
        chooseLines(0)
        vehicles = null
        idle(VehiclesProvider.REFRESH_MS)
        assertEquals(2, stand.markers.size)
        vehicles = "[]"
        // Retrofit hands a failure back through a background thread; the next round follows it.
        repeat(500) {
            if (requests.size < 4) Thread.sleep(10)
            idle(VehiclesProvider.REFRESH_MS)
        }
        assertTrue(stand.markers.isEmpty())
    }

    @Test
    fun belowTheMinimumZoomOnlyTheSelectedVehicleStays() {
        connect()
        chooseLines(0)
        val marker = stand.markers.first()
        overlay.onMarkerClick(marker)
        overlay.onCameraIdle(stand.region, LiveVehiclesMapOverlay.MIN_ZOOM - 1f, 0f)
        idle()
        assertEquals(listOf(marker), stand.markers)
    }

    companion object {
        const val LINES = """[{"href":"a","title":"1","linkedLines":[{"href":"b"}],"shape":[[-1.5,53.8],[-1.4,53.9]]},
            {"href":"b","title":"1X"},{"href":"c","title":"2"}]"""
    }
}
