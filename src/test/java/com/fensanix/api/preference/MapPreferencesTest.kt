/*
 * Checks that MapPreferences stores its flags and map coordinates so that a new instance over the
 * same context reads them back. It also checks that reading coordinates never stored fails with an
 * IllegalStateException carrying a fixed message.
 */
package com.fensanix.api.preference

import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesPersistAcrossInstances() {
        val first = MapPreferences(context)
        // Bike share starts enabled, while live buses and the collapsed banner start off.
        assertTrue(first.isBikeShareEnabled)
        assertFalse(first.isLiveBusesEnabled || first.isBannerZoomCollapsed)
        first.isBikeShareEnabled = false
        first.isLiveBusesEnabled = true
        first.isBannerZoomCollapsed = true
        first.center = LatLng(52.2, 0.12)
        first.top = 52.3; first.left = 0.0; first.right = 0.2; first.bottom = 52.1

        val second = MapPreferences(context)
        assertFalse(second.isBikeShareEnabled)
        assertTrue(second.isLiveBusesEnabled && second.isBannerZoomCollapsed)
        // Writing the centre and all four edges makes both recorded flags true.
        assertTrue(second.areCenterCoordinatesRecorded && second.areCoordinatesRecorded)
        assertEquals(LatLng(52.2, 0.12), second.center)
        assertEquals(listOf(52.3, 0.0, 0.2, 52.1), listOf(second.top, second.left, second.right, second.bottom))
    }

    @Test
    fun missingValuesThrow() {
        val prefs = MapPreferences(context)
        assertFalse(prefs.areCenterCoordinatesRecorded || prefs.areCoordinatesRecorded)
        assertThrows("Center location does not exists") { prefs.center }
        // One edge alone is not enough for areCoordinatesRecorded, and the edges still unset keep
        // throwing.
        prefs.top = 1.0
        assertFalse(prefs.areCoordinatesRecorded)
        assertThrows("left coordinate does not exists") { prefs.left }
        assertThrows("bottom coordinate does not exists") { prefs.bottom }
    }

    /**
     * Only IllegalStateException is caught. The AssertionError raised when the block returns
     * normally passes through and fails the test, as does any other exception type.
     */
    private fun assertThrows(message: String, block: () -> Any) {
        try {
            block()
            throw AssertionError("expected: $message")
        } catch (e: IllegalStateException) {
            assertEquals(message, e.message)
        }
    }
}
