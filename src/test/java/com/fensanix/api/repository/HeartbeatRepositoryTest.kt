package com.fensanix.api.repository

import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.api.repository.HeartbeatRepository.HeartbeatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HeartbeatRepositoryTest {
    private val prefs = HeartbeatPreferences(RuntimeEnvironment.getApplication())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val repo = HeartbeatRepository(prefs, scope)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun stateFollowsTheLastRefresh() {
        assertSame(HeartbeatState.Hidden, repo.calculateHeartbeatState())
        val recent = DateTime.now().minusMinutes(9)
        prefs.recordRefreshDate(recent)
        assertEquals(recent, (repo.calculateHeartbeatState() as HeartbeatState.Beat).lastRefreshed)
        prefs.recordRefreshDate(DateTime.now().minusMinutes(10))
        assertTrue(repo.calculateHeartbeatState() is HeartbeatState.Warning)
        prefs.recordRefreshDate(DateTime.now().minusDays(3))
        assertSame(HeartbeatState.Disabled, repo.calculateHeartbeatState())
        assertTrue(prefs.wasDatabaseCleared())

        prefs.setDatabaseCleared(false)
        prefs.recordRefreshDate(DateTime.now().plusHours(1))
        assertTrue(repo.hasClockSetBack())
        assertSame(HeartbeatState.Disabled, repo.calculateHeartbeatState())
        assertTrue(prefs.wasDatabaseCleared())
    }

    @Test
    fun recordHeartbeatResetsTheFlow() = runBlocking {
        prefs.recordRefreshDate(DateTime.now().minusDays(4))
        withTimeout(5000) { repo.heartbeatState.first { it === HeartbeatState.Disabled } }
        assertTrue(prefs.wasDatabaseCleared())

        val now = DateTime.now()
        repo.recordHeartbeat(now)
        val beat = withTimeout(5000) { repo.heartbeatState.first { it is HeartbeatState.Beat } }
        assertEquals(now, (beat as HeartbeatState.Beat).lastRefreshed)
        assertFalse(prefs.wasDatabaseCleared())
    }
}
