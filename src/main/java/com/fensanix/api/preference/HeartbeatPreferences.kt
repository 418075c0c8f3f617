/*
 * Keeps the last refresh time, as epoch milliseconds, and a database-cleared flag in the file
 * createPreferences opens; the flag reads false until set. Writes go through androidx edit, which
 * applies them asynchronously.
 */
package com.fensanix.api.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime

/**
 * Stores when the data was last refreshed and whether the database was cleared since.
 */
@Singleton
class HeartbeatPreferences @Inject constructor(context: Context) {

    /**
     * Lazy, so the file is opened on first access, not at injection.
     */
    private val preferences: SharedPreferences by lazy { context.createPreferences }

    /**
     * Null until a refresh is recorded.
     */
    val lastRefreshDate: DateTime?
        get() = if (preferences.contains(LAST_REFRESH_DATE)) DateTime(preferences.getLong(LAST_REFRESH_DATE, 0L)) else null

    /**
     * contains() in lastRefreshDate tells a never-stored date from one stored as 0.
     */
    fun recordRefreshDate(date: DateTime) = preferences.edit { putLong(LAST_REFRESH_DATE, date.millis) }

    fun wasDatabaseCleared(): Boolean = preferences.getBoolean(DATABASE_CLEARED, false)

    fun setDatabaseCleared(cleared: Boolean) = preferences.edit { putBoolean(DATABASE_CLEARED, cleared) }

    companion object {
        private const val LAST_REFRESH_DATE = "LAST_REFRESH_DATE"
        private const val DATABASE_CLEARED = "DATABASE_CLEARED"
    }
}
