/*
 * Polls the live vehicle API on the main thread and reports each result, and reacts to vehicle
 * marker taps. One polling job is kept: starting a poll cancels the last, and pause or clear stops
 * it.
 */
package com.fensanix.features.explore.api.provider

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.VehicleFeature
import com.fensanix.features.explore.api.LiveVehiclesService
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.moose.R
import com.google.android.gms.maps.GoogleMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * Polls the API for live vehicles and handles the vehicle sheet's taps.
 */
@FeatureScope
class VehiclesProvider @Inject constructor(retrofit: Retrofit) {
    private val service = retrofit.create(LiveVehiclesService::class.java)
    private var polling: Job? = null

    /** Fetches [href] now and every [REFRESH_MS] until paused; a failed fetch waits for the next round. */
    fun provideVehicles(href: String, callback: (List<VehicleFeature>) -> Unit) {
        // Cancels any earlier poll, so a new href replaces it rather than running beside it.
        pause()
        polling = MainScope().launch {
            while (true) {
                // A failure skips the callback; a cancellation caught here is thrown again by the
                // delay below, so the loop still ends.
                runCatching { service.vehicles(href) }.onSuccess(callback)
                delay(REFRESH_MS)
            }
        }
    }

    fun pause() {
        polling?.cancel()
        polling = null
    }

    fun clear() = pause()

    /**
     * Records a tap event with the vehicle and line, blank when either is null; nothing is
     * recorded while no tracker is set.
     */
    fun vehicleMarkerTapped(vehicle: VehicleFeature, map: GoogleMap, activity: AppCompatActivity) {
        FrameworkConstants.defaultTracker?.trackEvent("live_vehicle_tapped",
                mapOf("vehicle" to vehicle.properties.vehicle.orEmpty(), "line" to vehicle.properties.line.orEmpty()))
    }

    /** Closes the vehicle sheet. */
    fun vehicleMarkerDismissed(map: GoogleMap, activity: AppCompatActivity) {
        (activity.supportFragmentManager.findFragmentById(R.id.bottom_sheet) as? VehicleModalWindowFragment)?.dismiss()
    }

    companion object {
        /**
         * Ten seconds between polls, counted from when a fetch finishes.
         */
        const val REFRESH_MS = 10_000L
    }
}
