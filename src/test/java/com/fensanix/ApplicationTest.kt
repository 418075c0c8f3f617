/*
 * Robolectric tests that check which UI modules, shortcuts, settings entries and first screen the
 * application sets up for a given configuration and signed-in user. Each test reads the live graph
 * through small helpers that turn modules, shortcuts and settings items into plain strings. It
 * then changes config flags or stored credentials and calls app.setup(), so the graph is rebuilt
 * before the next assertions. A flag change has no visible effect until setup() runs again.
 */
package com.fensanix

import com.fensanix.api.model.User
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity
import com.fensanix.framework.BaseFrameworkApplication.Companion.frameworkComponent
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.ui.navigationdrawer.model.LinkItem
import com.fensanix.framework.util.tracking.FirebaseTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * A getter, so each read goes back to the framework component rather than keeping the config
     * seen at construction.
     */
    private val config get() = frameworkComponent.config()

    /**
     * Turns each module's class name into a short label by dropping the UiModule suffix, so
     * LoginUiModule becomes Login; registration order is kept for the assertions.
     */
    private fun modules() = frameworkComponent.uiModules().map { it.javaClass.simpleName.removeSuffix("UiModule") }
    private fun shortcuts() = frameworkComponent.appShortcuts().map { it.id }
    /**
     * Settings titles come from the app's own component, while modules and shortcuts come from the
     * framework component.
     */
    private fun settings() = app.appComponent.aboutItems().map { it.title }

    @Test
    fun startRegistersTheConfiguredScreensAndOpensTheFirst() {
        // The exact order is asserted, so adding or moving a module in the default configuration
        // changes this list.
        assertEquals(listOf("App", "Demo", "Update", "WhatsNew", "About", "Departures", "Explore", "Favourites",
            "JourneyPlanner", "LineJourney", "LiveBuses", "Search", "Lines", "Cards", "Checkout", "Coverage", "Permits",
            "Tickets", "Notifications", "Verification", "Vouchers", "Login", "Preferences", "Attractions", "Terms",
            "TwitterDisruptions"), modules())
        val feedback = frameworkComponent.navigationOverlay()[R.id.menu_feedback] as LinkItem
        assertEquals(998, feedback.order)
        // The URL is changed after the item was fetched and url() still reflects it, so the link
        // is built on each call from the current apiUrl.
        FrameworkConstants.apiUrl = "http://127.0.0.1:1"
        assertTrue(feedback.url().startsWith("http://127.0.0.1:1/feedback?source=NavigationDrawer"))
        assertTrue(feedback.url().contains("app_version=41.0.1-1"))
        assertEquals(listOf("tickets", "favourites", "journey_plan", "timetables"), shortcuts())
        assertTrue(FrameworkConstants.defaultTracker is FirebaseTracker)

        // With default flags the launcher starts WhatsOnActivity and finishes itself; both
        // activities must share one release repository instance.
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(WhatsOnActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
        assertSame(launcher.releaseRepository, Robolectric.buildActivity(ReleasesActivity::class.java).setup().get().releaseRepository)
    }

    @Test
    fun flagsChangeTheScreensAndShortcuts() {
        // A decommissioned app keeps only these four modules and offers no shortcuts, and its
        // launcher opens the about screen instead.
        config.features.decommissioned = true
        app.setup()
        assertEquals(listOf("App", "Demo", "Decommissioned", "TwitterDisruptions"), modules())
        assertEquals(emptyList<String>(), shortcuts())
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        assertEquals(AboutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        config.features.decommissioned = false
        // Turning moose off removes Search and leaves only the tickets shortcut. Contactless and
        // rewards add modules at fixed places: Contactless directly before Cards, and Rewards
        // between Attractions and Terms, with one more module after Terms.
        config.modules.moose = false
        config.features.contactless = true
        config.features.rewards = true
        app.setup()
        assertFalse("Search" in modules())
        assertEquals(listOf("Contactless", "Cards"), modules().dropWhile { it != "Contactless" }.take(2))
        assertEquals(listOf("Attractions", "Rewards", "Terms"), modules().takeLast(4).dropLast(1))
        assertEquals(listOf("tickets"), shortcuts())

        config.modules.moose = true
        // Swapping the lines list for the services list replaces Lines with Services and makes
        // services the last shortcut.
        config.features.linesList = false
        config.features.servicesList = true
        app.setup()
        assertTrue("Services" in modules() && "Lines" !in modules())
        assertEquals("services", shortcuts().last())

        // listOf gives a read-only list; setupModules must accept it without failing and leave
        // both entries as they were.
        val readOnly = frameworkComponent.uiModules().let { listOf(it[0], it[1]) }
        app.setupModules(readOnly)
        assertEquals(listOf("AppUiModule", "DemoUiModule"), readOnly.map { it.javaClass.simpleName })
    }

    @Test
    fun settingsFollowTheModulesAndTheSignedInUser() {
        // Signed-out defaults: Log in is offered and none of the account entries appear.
        assertEquals(listOf("Tickets", "Redeem a voucher", "Your settings", "Initial screen", "Dark theme", "Preferences",
            "Log in", "About", "Terms and conditions", "Version 41.0.1", "Package com.fensanix"), settings())

        // Storing a user and token, then rebuilding, switches to the signed-in set: account
        // entries at the top, Account instead of Log in, and Demo UI for this user.
        OAuthTokenPreference(app).apply { user = User("1", "ann@staff.example", "at"); token = "t" }
        app.setup()
        assertEquals(listOf("Tickets", "My vouchers", "Subscriptions", "Saved cards", "Permits", "Redeem a voucher",
            "Identity verification"), settings().take(7))
        assertTrue("Account" in settings() && "Log in" !in settings() && "Demo UI" in settings())

        // A different user, together with the user module switched off, must drop both Demo UI and
        // Your settings.
        OAuthTokenPreference(app).user = User("2", "bob@mail.example", "at")
        config.modules.user = false
        app.setup()
        assertFalse("Demo UI" in settings() || "Your settings" in settings())
    }
}
