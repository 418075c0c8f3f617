/*
 * Persists map settings in SharedPreferences: three on/off flags, the map center, and the four
 * edges of a bounding rectangle, with coordinates stored as decimal strings. Check
 * areCenterCoordinatesRecorded or areCoordinatesRecorded before reading center or an edge, because
 * those getters throw IllegalStateException when nothing is stored. Every setter writes
 * asynchronously through apply.
 */
package com.fensanix.api.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Preferences for the map settings, including bounding rect.
 *
 * @param context to obtain the shared preferences.
 */
@Singleton
class MapPreferences @Inject constructor(context: Context) {

    /**
     * Created on first property access, not when the class is constructed.
     */
    private val preferences: SharedPreferences by lazy { context.createPreferences }

    var isBannerZoomCollapsed: Boolean
        get() = preferences.getBoolean(BANNER_ZOOM_COLLAPSED, false)
        set(value) = preferences.edit().putBoolean(BANNER_ZOOM_COLLAPSED, value).apply()

    var isLiveBusesEnabled: Boolean
        get() = preferences.getBoolean(LIVE_BUSES, false)
        set(value) = preferences.edit().putBoolean(LIVE_BUSES, value).apply()

    /**
     * Defaults to true, unlike the other two flags, so bike share counts as on until it is first
     * set.
     */
    var isBikeShareEnabled: Boolean
        get() = preferences.getBoolean(BIKE_SHARE, true)
        set(value) = preferences.edit().putBoolean(BIKE_SHARE, value).apply()

    /**
     * True only when both latitude and longitude strings are present and non-empty.
     */
    val areCenterCoordinatesRecorded
        get() = !(preferences.getString(CENTER_LAT, "").isNullOrEmpty() ||
                preferences.getString(CENTER_LNG, "").isNullOrEmpty())

    var center: LatLng
        get() {
            val lat = preferences.getString(CENTER_LAT, "")

            val lng = preferences.getString(CENTER_LNG, "")
            if (!lat.isNullOrBlank() && !lng.isNullOrBlank())
                return LatLng(lat.toDouble(), lng.toDouble())

            throw IllegalStateException("Center location does not exists")
        }
        set(value) {
            // Both coordinates go into one edit so they are applied together, for example 45.5 and
            // -73.6 stored as "45.5" and "-73.6".
            preferences.edit {
                putString(CENTER_LAT, value.latitude.toString())
                putString(CENTER_LNG, value.longitude.toString())
            }
        }

    /**
     * All four edges must be stored; one missing edge makes this false.
     */
    val areCoordinatesRecorded
        get() = !(preferences.getString(TOP, "").isNullOrEmpty() ||
                preferences.getString(LEFT, "").isNullOrEmpty() ||
                preferences.getString(RIGHT, "").isNullOrEmpty() ||
                preferences.getString(BOTTOM, "").isNullOrEmpty())

    var top: Double
        get() = preferences.getString(TOP, "")
            ?.toDoubleOrNull() ?: throw IllegalStateException("top coordinate does not exists")
        set(value) {
            preferences.edit { putString(TOP, value.toString()) }
        }

    var left: Double
        get() = preferences.getString(LEFT, "")?.toDoubleOrNull()
            ?: throw IllegalStateException("left coordinate does not exists")
        set(value) {
            preferences.edit { putString(LEFT, value.toString()) }
        }

    var right: Double
        get() = preferences.getString(RIGHT, "")?.toDoubleOrNull()
            ?: throw IllegalStateException("right coordinate does not exists")
        set(value) {
            preferences.edit { putString(RIGHT, value.toString()) }
        }

    var bottom: Double
        get() = preferences.getString(BOTTOM, "")?.toDoubleOrNull()
            ?: throw IllegalStateException("bottom coordinate does not exists")
        set(value) {
            preferences.edit { putString(BOTTOM, value.toString()) }
        }

    companion object {
        private const val BANNER_ZOOM_COLLAPSED = "BANNER_ZOOM_COLLAPSED"
        /**
         * The stored key is "BIKE_SHARING", which differs from the constant name; changing any key
         * string orphans values already saved under it.
         */
        private const val BIKE_SHARE = "BIKE_SHARING"
        private const val LIVE_BUSES = "LIVE_BUSES"
        private const val CENTER_LAT = "CENTER_LAT"
        private const val CENTER_LNG = "CENTER_LNG"
        private const val TOP = "TOP"
        private const val LEFT = "LEFT"
        private const val RIGHT = "RIGHT"
        private const val BOTTOM = "BOTTOM"
    }

}
