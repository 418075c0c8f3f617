/*
 * Tests that MooseConstants sends a place to a maps app through a geo: URI. They also test that
 * the favourites shortcut exists only when the global FrameworkConstants.launchActivity is set.
 */
package com.fensanix.moose.di

import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.moose.ui.shortcuts.FavouritesShortcut
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MooseConstantsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun directsTheUserToAPlaceInAMapsApp() {
        MooseConstants.directUserToLocation(app, "Central Station", LatLng(53.8, -1.5))
        // The coordinates appear twice, in the path and before the label in q; the comma is
        // encoded as %2C and the space as %20.
        assertEquals("geo:53.8,-1.5?q=53.8%2C-1.5(Central%20Station)", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun shortcutsOpenTheLaunchScreenWithTheirAction() {
        FrameworkConstants.launchActivity = null
        // With no launch activity there is nothing to open, and create gives null.
        assertNull(FavouritesShortcut.create(app))
        FrameworkConstants.launchActivity = SearchActivity::class.java
        val shortcut = FavouritesShortcut.create(app)!!
        // The global field is reset before the assertions, so a failing assertion does not leave
        // it set for later tests.
        FrameworkConstants.launchActivity = null
        assertEquals("com.fensanix.shortcut.favourites", shortcut.intent!!.action)
        assertEquals("Favourites", shortcut.shortLabel)
    }
}
