package com.fensanix.mapping.ui.overlay

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

/**
 * A layer on the map screen's GoogleMap; the screen forwards its lifecycle, camera moves, taps and back.
 */
abstract class MapOverlay {
    var map: GoogleMap? = null
        protected set
    var activity: AppCompatActivity? = null
        protected set

    /** The screen's R.id.bottom_sheet, where the overlay shows details. */
    var infoWindow: BottomSheetBehavior<View>? = null
        protected set

    /** Work on the main thread; its children are cancelled on disconnect. */
    val coroutineScope = MainScope()

    open val zIndex = 1f

    open fun connect(map: GoogleMap, activity: AppCompatActivity) {
        this.map = map
        this.activity = activity
        infoWindow = activity.findViewById<View>(R.id.bottom_sheet)?.let { BottomSheetBehavior.from(it) }
    }

    open fun disconnect() {
        coroutineScope.coroutineContext.cancelChildren()
        map = null
        activity = null
        infoWindow = null
    }

    abstract fun pause()

    abstract fun resume()

    /** True when the overlay handled back. */
    open fun onBackPressed() = false

    abstract fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float)

    abstract fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float)

    /** The overlay's marker that was tapped, or null when the marker is not its own. */
    abstract fun onMarkerClick(marker: Marker?): Marker?

    abstract fun onMapClick(location: LatLng?)
}
