/*
 * Shows one tapped vehicle in the map's bottom sheet. newInstance sets the vehicle ID, sheet, map
 * and marker through setters; once the view exists, initialise writes the line and ID, expands the
 * sheet and centres the map on the marker.
 */
package com.fensanix.features.explore.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.api.VehicleFeature
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The tapped vehicle's sheet: its line and ID; it opens the sheet and centres the map on the vehicle.
 */
class VehicleModalWindowFragment : ModalWindowFragment() {
    /**
     * Held in plain fields rather than arguments, so they last only as long as this instance.
     */
    private var vehicleId: String? = null
    private var map: GoogleMap? = null
    private var marker: Marker? = null

    fun setVehicleId(id: String) {
        vehicleId = id
    }

    fun setMap(map: GoogleMap) {
        this.map = map
    }

    fun setSelectedMarker(marker: Marker?) {
        this.marker = marker
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            inflater.inflate(R.layout.fragment_vehicle_modal_window, container, false)

    override fun onViewCreated(view: View, state: Bundle?) = initialise()

    /** Shows the vehicle set last. */
    fun initialise() {
        // Returns early if there is no view yet or it is not a TextView.
        val text = view as? TextView ?: return
        // Blank when there is no marker or its tag is not a VehicleFeature.
        val line = (marker?.tag as? VehicleFeature)?.properties?.line.orEmpty()
        text.text = getString(R.string.live_vehicle_sheet, line, vehicleId.orEmpty())
        sheet?.state = BottomSheetBehavior.STATE_EXPANDED
        val map = map ?: return
        // Keeps a zoom of 15 or more and raises lower ones: 12 becomes 15, 17 stays 17.
        marker?.let { map.zoomTo(it.position, map.cameraPosition.zoom.coerceAtLeast(15f)) }
    }

    companion object {
        fun newInstance(vehicle: VehicleFeature, bottomSheet: BottomSheetBehavior<View>, map: GoogleMap,
                marker: Marker?) = VehicleModalWindowFragment().apply {
            setVehicleId(vehicle.properties.vehicle)
            setBottomSheet(bottomSheet)
            setMap(map)
            setSelectedMarker(marker)
        }
    }
}
