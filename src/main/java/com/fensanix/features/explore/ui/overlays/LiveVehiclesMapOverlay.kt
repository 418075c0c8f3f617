/*
 * Shows live vehicle markers on a Google Map for the lines that the lines provider currently
 * supplies. After connect has set the map and activity, the lines provider's toggle calls enable
 * or disable. refreshOverlays draws the line shapes and builds a vehicles query, and
 * getLineVehicles merges each vehicle batch into the marker adapter, which calls back into
 * vehicleMarkerUpdater to render each marker. Camera and click callbacks share the following flag,
 * the last bearing and the adapter-held selected marker, and a marker click opens a vehicle
 * fragment in the bottom sheet.
 */
package com.fensanix.features.explore.ui.overlays

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.VehicleFeature
import com.fensanix.api.models.MapInfo
import com.fensanix.api.preference.MapPreferences
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.explore.ui.info.ModalWindowFragment
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.isReady
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer
import com.fensanix.moose.util.MapMarkerAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@FeatureScope
open class LiveVehiclesMapOverlay @Inject constructor() : MapOverlay() {
    @Inject lateinit var vehiclesProvider: VehiclesProvider
    @Inject lateinit var shapesProvider: ShapesProvider
    @Inject lateinit var linesProvider: LinesProvider
    @Inject lateinit var mapPrefs: MapPreferences

    @Inject lateinit var markerRenderer: VehicleMarkerRenderer

    /**
     * Child Job of the overlay scope, so onCameraIdle can cancel pending marker renders through
     * cancelChildren without cancelling the overlay's own scope.
     */
    private val renderScope = coroutineScope + Job()

    val isRunning get() = _isRunning
    protected var _isRunning = false
    /**
     * True while the camera should track the selected vehicle; a marker click sets it, and a map
     * click, a collapsed or hidden sheet, or an idle viewport that excludes the marker clears it.
     */
    protected var followingMarker = false
    /**
     * Passed into each MapInfo when a marker is rendered, so icons can take the camera rotation
     * into account.
     */
    protected var lastBearing = 0f
    /**
     * Called with the new running state at the end of enable and disable.
     */
    var toggleCallback: ((Boolean) -> Unit) = {}

    // Notifies the adapter's selection listener after the selected marker changes
    protected var selectedMarker: Marker?
        get() = markerAdapter.selectedMarker
        set(value) {
            markerAdapter.selectedMarker = value
            markerAdapter.markerSelected.invoke(markerAdapter.selectedMarker, value, value?.tag as? VehicleFeature)
        }

    /**
     * Created on first use; vehicles are positioned by their location and identified by
     * properties.vehicle, which is the key that every itemIdentifier comparison below relies on.
     */
    protected val markerAdapter: MapMarkerAdapter<VehicleFeature> by lazy {
        MapMarkerAdapter(coroutineScope, this::vehicleMarkerUpdater, this::vehicleMarkerSelected,
                { it.location.getLatLng() }, { it.properties.vehicle }, VehicleFeature::class.java)
    }

    companion object {
        /**
         * Given to the adapter as its minimum zoom; below it, onCameraIdle also cancels pending
         * renders.
         */
        const val MIN_ZOOM = 10
    }

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        // super.connect runs first so that map and activity are set before the adapter connects
        // and the camera bearing is read.
        super.connect(map, activity)
        markerAdapter.connect(map, activity)
        markerAdapter.minimumZoom = MIN_ZOOM
        lastBearing = map.cameraPosition.bearing

        linesProvider.toggleCallback = {
            if (it) enable()
            else disable()
        }
        // Loading runs in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        linesProvider.loadLines(activity.lifecycleScope)
    }

    override fun pause() {
        // Only the vehicles provider is paused; existing markers stay on the map until resume
        // refreshes them.
        vehiclesProvider.pause()
    }

    override fun resume() {
        if (isRunning) refreshOverlays()
    }

    override fun onBackPressed(): Boolean {
        return if (dismissWindow()) true else super.onBackPressed()
    }

    override fun disconnect() {
        super.disconnect()
        vehiclesProvider.clear()
        markerAdapter.disconnect()
    }

    /**
     * A second enable while running first clears vehicles and shapes, so the refresh starts from
     * an empty state.
     */
    fun enable() {
        if (isRunning) {
            vehiclesProvider.clear()
            shapesProvider.clear()
            _isRunning = false
        }
        linesProvider.provideLines()
        if (linesProvider.isNotEmpty()) {
            _isRunning = true
            mapPrefs.isLiveBusesEnabled = true
            toggleCallback.invoke(isRunning)
            refreshOverlays()
        } else {
            // With no lines, the running flag stays false and a dialog is shown; if there is no
            // activity, the method returns without doing anything.
            linesProvider.displayDialog(activity ?: return)
        }
    }

    fun disable() {
        vehiclesProvider.clear()
        mapPrefs.isLiveBusesEnabled = false
        _isRunning = false
        // Clears providers, markers and the stored preference, so live buses stay off until the
        // next enable.
        shapesProvider.clear()
        markerAdapter.clearAll()
        toggleCallback.invoke(isRunning)
    }

    fun refreshOverlays() {
        if (activity == null) return
        if (map == null) return
        val lines = linesProvider.provideLines()
        if (linesProvider.isNotEmpty()) {
            shapesProvider.items.clear()
            shapesProvider.items.addAll(lines)
            shapesProvider.displayShapes(map!!, activity!!)

            // The query covers the lines plus their linked lines, with duplicates removed by href.
            // For example, line a linked to b, plus line b, gives
            // "network/vehicles?lines[]=a&lines[]=b".
            getLineVehicles(String.format("network/vehicles?lines[]=%s",
                    (lines + ArrayList<Line>().apply {
                        lines.forEach { addAll(it.linkedLines) }
                    }).distinctBy { it.href }
                            .joinToString("&lines[]=") { it.href }))
        } else {
            // If no lines remain, the overlay switches itself off instead of querying with no
            // lines.
            disable()
        }
    }

    protected fun getLineVehicles(href: String) {
        map?.also { map ->
            vehiclesProvider.provideVehicles(href) { vehicles ->
                if (activity.isReady()) {
                    // Removes the loaded copies of every vehicle that appears in the new batch
                    // before updateItemSet receives the batch.
                    markerAdapter.loadedItems.removeAll { loaded ->
                        vehicles.any { markerAdapter.itemIdentifier(it) == markerAdapter.itemIdentifier(loaded) }
                    }
                    // Re-tags each visible marker with the fresh feature, so later reads of the
                    // tag see current data; vehicles without a visible marker are skipped.
                    for (vehicle in vehicles) {
                        val marker = markerAdapter.visibleMarkers.firstOrNull {
                            it.tag?.javaClass == markerAdapter.itemType &&
                                    markerAdapter.itemIdentifier(it.tag as VehicleFeature) == markerAdapter.itemIdentifier(vehicle)
                        } ?: continue
                        marker.tag = vehicle
                    }
                    markerAdapter.updateItemSet(vehicles)

                    // If the selected vehicle is missing from the batch, the selection is cleared
                    // and the callback returns early, so following stops.
                    selectedMarker?.apply {
                        if (tag is VehicleFeature) {
                            (vehicles.firstOrNull {
                                markerAdapter.itemIdentifier(tag as VehicleFeature) == markerAdapter.itemIdentifier(it)
                            }.run {
                                when (this) {
                                    null -> {
                                        selectedMarker = null
                                        return@provideVehicles
                                    }
                                    else -> this
                                }
                            }).location.let {
                                // With no activity, the sheet counts as hidden; a collapsed or
                                // hidden sheet ends following.
                                when (activity?.let { activity ->
                                    BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottom_sheet)!!).state
                                } ?: BottomSheetBehavior.STATE_HIDDEN) {
                                    BottomSheetBehavior.STATE_COLLAPSED,
                                    BottomSheetBehavior.STATE_HIDDEN ->
                                        followingMarker = false
                                }
                                if (followingMarker) {
                                    // The camera zooms in to at least 15 while following: at zoom
                                    // 12 it moves to 15, and at 17 it stays at 17.
                                    val zoom = map.cameraPosition.zoom.coerceAtLeast(15f)
                                    map.zoomTo(it.getLatLng(), zoom)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing; the work done on selection happens in onMarkerClick and getLineVehicles.
     */
    fun vehicleMarkerSelected(
            current: Marker?, marker: Marker?, newItem: VehicleFeature?) {
    }

    fun vehicleMarkerUpdater(marker: Marker, item: VehicleFeature,
            location: LatLng, selected: Boolean, newMarker: Boolean) {
        // Runs in renderScope, so a cancellation from onCameraIdle drops renders that have not
        // finished; it skips the render if the activity is gone.
        renderScope.launch {
            val context = activity ?: return@launch
            marker.apply {
                setAnchor(.5f, .5f)
                setPosition(location)
                // A selected marker is lifted to z-index 100, above markers that use the overlay's
                // own zIndex.
                zIndex = if (selected) 100f else this@LiveVehiclesMapOverlay.zIndex
            }
            // If there is no map, the zoom falls back to 0 and the bounds are null.
            val mapInfo = MapInfo(lastBearing, map?.cameraPosition?.zoom ?: 0f,
                    map?.visibleBounds(), item, selected, false)

            markerRenderer.renderMarker(context, marker, mapInfo)
        }
    }

    override fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        lastBearing = bearing
    }

    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        lastBearing = bearing
        markerAdapter.onCameraIdle(viewport, zoom, bearing)
        // Following continues only while the selected marker is still inside the idle viewport;
        // its info window is shown again.
        selectedMarker?.also {
            followingMarker = viewport.contains(it.position)
            selectedMarker?.showInfoWindow()
        }

        if (zoom < MIN_ZOOM) renderScope.coroutineContext.cancelChildren()
    }

    override fun onMarkerClick(marker: Marker?): Marker? {
        // The selection is reset first, so a click that the adapter does not resolve to a marker
        // leaves nothing selected and no following.
        selectedMarker = null
        followingMarker = false
        return markerAdapter.markerClick(marker)?.also {
            followingMarker = true
            selectedMarker = it

            val vehicleItem = it.tag as? VehicleFeature
            val context = activity
            val map = map
            if (vehicleItem != null && context != null && map != null) {
                vehiclesProvider.vehicleMarkerTapped(vehicleItem, map, context)

                val fm = context.supportFragmentManager
                // Transactions are skipped after the state is saved or the manager is destroyed,
                // because committing then throws IllegalStateException.
                if (!fm.isStateSaved && !fm.isDestroyed) {
                    var fragment = fm.findFragmentById(R.id.bottom_sheet)
                    // An open vehicle fragment is reconfigured in place; any other modal fragment
                    // is dismissed and replaced by a new vehicle fragment.
                    if (fragment is VehicleModalWindowFragment) {
                        fragment.setVehicleId(vehicleItem.properties.vehicle)
                        fragment.setMap(map)
                        fragment.setBottomSheet(infoWindow!!)
                        fragment.setSelectedMarker(selectedMarker)
                        fragment.initialise()
                    } else {
                        if (fragment != null) {
                            (fragment as? ModalWindowFragment)?.dismiss()
                        }
                        fragment = VehicleModalWindowFragment.newInstance(vehicleItem,
                                infoWindow!!, map, selectedMarker)
                        fm.beginTransaction().replace(R.id.bottom_sheet, fragment).commit()
                    }
                    (fragment as? ModalWindowFragment)?.destroyCallback = {
                        markerAdapter.deselectMarker()
                        vehiclesProvider.vehicleMarkerDismissed(map, context)
                    }
                }
            }
        }
    }

    override fun onMapClick(location: LatLng?) {
        followingMarker = false
        // Deselects without clearing following from the viewport check; the provider is notified
        // only when both map and activity exist.
        markerAdapter.deselectMarker(selectedMarker)
        val map = map
        val context = activity
        if (map != null && context != null) {
            vehiclesProvider.vehicleMarkerDismissed(map, context)
        }
    }

    /**
     * Returns true whenever a vehicle fragment fills the sheet, even if the fragment handled back
     * itself. Only when it does not handle back are the marker deselected and the fragment
     * dismissed.
     */
    fun dismissWindow(): Boolean {
        activity?.also { context ->
            val fm = context.supportFragmentManager
            val fragment = fm.findFragmentById(R.id.bottom_sheet)
            if (fragment is VehicleModalWindowFragment) {
                if (!fragment.onBackPressed()) {
                    markerAdapter.deselectMarker(selectedMarker)
                    map?.also {
                        vehiclesProvider.vehicleMarkerDismissed(it, context)
                    }
                    fragment.dismiss()
                }
                return true
            }
        }
        return false
    }
}
