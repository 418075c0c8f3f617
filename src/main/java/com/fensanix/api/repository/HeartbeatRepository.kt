package com.fensanix.api.repository

import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Seconds

/*
    Allows us to use a 'heartbeat' to check and evaluate the state of the app and database in regards
    to its refresh cycle that may have been impacted by the 'heartbeat' check and display a warning
    notice or potentially disabling and erasing data if the heartbeat is too far in arrears.

    Also emits events if these triggers are breached as well as whether a 'warning' should be issued
    as well as if it's been too long between this last known heartbeat of the app.
 */
@Singleton
@Suppress("EXPERIMENTAL_API_USAGE")
class HeartbeatRepository @Inject constructor(
        val prefs: HeartbeatPreferences,
        @SharedAppScope val appScope: CoroutineScope
) {

    /**
     * Hidden means no refresh has been recorded, or a restart has not finished its delay. Disabled
     * takes precedence over Warning.
     */
    sealed class HeartbeatState {
        object Hidden: HeartbeatState()
        object Disabled: HeartbeatState()
        class Warning(val lastRefreshed: DateTime): HeartbeatState()
        class Beat(val lastRefreshed: DateTime): HeartbeatState()
    }

    /**
     * Each restart emits the current millis so the value differs from the last one. StateFlow
     * ignores an equal value and would not restart.
     */
    private val _trigger = MutableStateFlow(0L)

    // Every new trigger value restarts the periodic recalculation of the heartbeat state.
    val heartbeatState: Flow<HeartbeatState> = _trigger.flatMapLatest {
        flow<HeartbeatState> {
            // Every restart shows Hidden for 500 ms before the first real state.
            emit(HeartbeatState.Hidden)
            delay(500L)

            // Recalculates once per REFRESH_TIMEOUT (60 s) until the next trigger cancels this
            // flow.
            while (true) {
                emit( calculateHeartbeatState() )
                delay( REFRESH_TIMEOUT )
            }
        }
    }.stateIn(appScope, SharingStarted.Eagerly, HeartbeatState.Hidden)

    /**
     * Force a recalculation of triggers such as whether a heartbeat has been breached or whether
     * a warning should be displayed.
     *
     */
    fun restartHeartbeat() {
        appScope.launch { _trigger.emit(System.currentTimeMillis()) }
    }

    /**
     * Regardless or any result which may have indicated a refresh was unsuccessful, we will still
     * be clearing any warning or notices
     *
     */
    fun recordHeartbeat(record: DateTime = DateTime()) {
        // Write the date and clear the flag before restarting, so the restarted flow reads the new
        // values.
        prefs.recordRefreshDate(record)

        prefs.setDatabaseCleared(false)

        restartHeartbeat()
    }

    /**
     * Helps determine if the device system clock has been manually set back.
     *
     * @return true if the current time is before last refresh time.
     */
    fun hasClockSetBack(now: DateTime = DateTime.now()): Boolean {
        // With no recorded refresh, this never reports the clock as set back.
        val last = prefs.lastRefreshDate ?: return false
        return now.isBefore( DateTime(last) )
    }

    /**
     * Determine whether it has been long enough that a warning message should be displayed.
     *
     */
    fun warnUser(): Boolean {
        return hasItBeenMoreThan(MAXIMUM_SECONDS_BEFORE_WARNING)
    }

    /**
     * Determine whether it has been long enough that the app should be disabled.
     *
     */
    fun disableTravel(): Boolean {
        return hasItBeenMoreThan(MAXIMUM_SECONDS_BEFORE_REFRESH)
    }

    /*
        Determine how long it's been since the last update refresh to allow the
        user to be warned if the "maximum" trimming period is getting close in
        order to avoid the travel results reflecting potentially inaccurate information.

        @return true if the interval since last refresh is at least the given maximum seconds.
     */
    private fun hasItBeenMoreThan(maxSeconds: Int): Boolean {
        // With no recorded refresh, this never warns and never disables.
        val last = prefs.lastRefreshDate ?: return false

        val time = DateTime.now()
        val seconds = Seconds.secondsBetween(DateTime(last), time)

        // Uses >=, so exactly 600 s already warns and 259200 s already disables.
        return seconds.seconds >= maxSeconds
    }

    /**
     * Determine how long it has been since the last heartbeat in order to
     * recommend either a warning or a trigger to erase the data because the time has
     * expired and it is no longer safe use the app's results.
     *
     */
    fun calculateHeartbeatState(): HeartbeatState {
        val localRefreshDate = prefs.lastRefreshDate
                ?: return HeartbeatState.Hidden

        // A clock earlier than the last refresh disables just as an expired refresh does. The
        // cleared flag is written only when it is not already set.
        if (disableTravel() || hasClockSetBack()) {
            if (!prefs.wasDatabaseCleared())
                prefs.setDatabaseCleared(true)

            return HeartbeatState.Disabled
        }

        return when {
            warnUser() -> HeartbeatState.Warning(localRefreshDate)
            else -> HeartbeatState.Beat(localRefreshDate)
        }
    }

    companion object {
        const val MAXIMUM_SECONDS_BEFORE_WARNING = (10 * 60) // 10 minutes
        const val MAXIMUM_SECONDS_BEFORE_REFRESH = (3 * 24 * 60 * 60) // 3 days

        const val REFRESH_TIMEOUT = 60 * 1000L // 1 minute
    }

}
