package com.fensanix.api.models

import com.fensanix.api.VehicleFeature
import com.google.android.gms.maps.model.LatLngBounds

/**
 * What a vehicle marker is drawn from: the camera, the vehicle and its state; a stale vehicle is drawn faded.
 */
class MapInfo(val bearing: Float, val zoom: Float, val bounds: LatLngBounds?, val item: VehicleFeature,
        val selected: Boolean, val stale: Boolean)
