/*
 * Tests how HeartbeatRepository turns the last recorded refresh time into a heartbeat state, and
 * how its flow reacts to a config check. The repository and its preferences come from the
 * framework graph. The test writes refresh dates straight into the preferences and reads the state
 * back, so each step depends on the stored date and cleared flag left by the one before.
 */
package com.fensanix.api.repository

import com.fensanix.api.repository.HeartbeatRepository.HeartbeatState
import com.fensanix.framework.BaseFrameworkApplication.Companion.frameworkComponent
import com.fensanix.framework.di.FrameworkConstants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeartbeatRepositoryTest {
    private val repo = frameworkComponent.heartbeatRepository()
    private val prefs = repo.prefs

    @Test
    fun stateFollowsTheLastRefresh() {
        // With no refresh recorded the state is Hidden.
        assertSame(HeartbeatState.Hidden, repo.calculateHeartbeatState())
        // Nine minutes old still counts as a beat carrying that timestamp, while ten minutes gives
        // a Warning, so the boundary lies between the two.
        val recent = DateTime.now().minusMinutes(9)
        prefs.recordRefreshDate(recent)
        assertEquals(recent, (repo.calculateHeartbeatState() as HeartbeatState.Beat).lastRefreshed)
        prefs.recordRefreshDate(DateTime.now().minusMinutes(10))
        assertTrue(repo.calculateHeartbeatState() is HeartbeatState.Warning)
        // Three days old disables the heartbeat, and calculating the state also marks the database
        // as cleared.
        prefs.recordRefreshDate(DateTime.now().minusDays(3))
        assertSame(HeartbeatState.Disabled, repo.calculateHeartbeatState())
        assertTrue(prefs.wasDatabaseCleared())

        prefs.setDatabaseCleared(false)
        // A refresh one hour in the future is read as the clock having been set back, which also
        // disables the heartbeat and marks the database cleared.
        prefs.recordRefreshDate(DateTime.now().plusHours(1))
        assertTrue(repo.hasClockSetBack())
        assertSame(HeartbeatState.Disabled, repo.calculateHeartbeatState())
        assertTrue(prefs.wasDatabaseCleared())
    }

    @Test
    fun aSuccessfulApiReplyResetsTheFlow() = runBlocking {
        prefs.recordRefreshDate(DateTime.now().minusDays(4))
        // withTimeout makes the test fail after five seconds, instead of hanging, if the flow
        // never reaches Disabled.
        withTimeout(5000) { repo.heartbeatState.first { it === HeartbeatState.Disabled } }
        assertTrue(prefs.wasDatabaseCleared())

        // A 204 reply to the config check counts as a successful contact: the flow moves back to
        // Beat and the cleared flag is reset.
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(204)) }
        FrameworkConstants.configUrl = server.url("/config.json").toString()
        frameworkComponent.configRepository().checkForUpdates()
        withTimeout(5000) { repo.heartbeatState.first { it is HeartbeatState.Beat } }
        assertFalse(prefs.wasDatabaseCleared())
        server.shutdown()
    }
}
