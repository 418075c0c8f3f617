/*
 * Turns the platform LocationManager into a cold Flow. Each collection registers one listener with
 * every enabled provider, first replays each provider's last known fix, then streams new fixes.
 * When the collector is cancelled, the listener is unregistered.
 */
package com.fensanix.mapping.api.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The device's location, from the platform's location providers. */
class LocationRepository(private val context: Context) {

    /**
     * Wraps what the flow emits, so a collector can match on the result's type.
     */
    sealed class Result {
        data class LocationUpdate(val location: Location) : Result()
    }

    /** The last known and then every new location of the enabled providers; nothing without the location permission. */
    @SuppressLint("MissingPermission")
    fun locationFlow(): Flow<Result> = callbackFlow {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // trySend does not suspend; if the channel is full or already closed, that update
                // is not delivered.
                trySend(Result.LocationUpdate(location))
            }

            // These callbacks have empty bodies, so a provider being switched on or off neither
            // starts nor stops updates for it.
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        // Only fine location is checked. Without it nothing is registered and the flow stays open,
        // emitting nothing, until cancelled.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            manager.getProviders(true).forEach {
                // A stored fix goes through the same path as a live one, so collectors cannot tell
                // the two apart.
                manager.getLastKnownLocation(it)?.let(listener::onLocationChanged)
                // Updates are requested at most every 10 seconds and 10 metres, and are delivered
                // on the main looper.
                manager.requestLocationUpdates(it, 10_000L, 10f, listener, Looper.getMainLooper())
            }
        }
        // Keeps the flow open until the collector cancels, then removes the listener from all
        // providers.
        awaitClose { manager.removeUpdates(listener) }
    }
}
