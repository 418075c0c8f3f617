package com.fensanix.events

import com.fensanix.events.di.eventsComponent
import com.fensanix.events.util.AdvertHelper
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment
import com.fensanix.features.attractions.ui.fragment.EventsListFragment
import com.fensanix.features.rewards.ui.activity.RewardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EventsTestApp::class)
class EventsComponentTest {
    @get:Rule
    val api = FakeApi()

    @Test
    fun injectTargetsShareTheGraphsHelpers() {
        val component = eventsComponent(RuntimeEnvironment.getApplication())
        val advert = AdvertHelper().also(component::inject)
        val fragments = api.open(WhatsOnActivity::class.java).supportFragmentManager.fragments
        val events = fragments.filterIsInstance<EventsListFragment>().single()
        val attractions = fragments.filterIsInstance<AttractionsListFragment>().single()
        val rewards = api.open(RewardsActivity::class.java)
        assertSame(advert.attractionsHelper, events.attractionsHelper)
        assertSame(advert.attractionsHelper, attractions.attractionsHelper)
        assertSame(events.locationRepository, rewards.locationRepository)
        assertSame(component.eventsModule(), component.eventsModule())
        assertEquals(WhatsOnActivity::class.java.name, component.attractionsUiModule().launchIntent().component!!.className)
    }
}
