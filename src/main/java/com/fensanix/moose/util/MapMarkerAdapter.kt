/*
 * Mirrors a list of items onto GoogleMap markers, keyed by each item's identifier. updateItemSet
 * and onCameraIdle store the new items or camera state and call refresh. refresh cancels any
 * pending run and launches a new one, so only the latest state is drawn. Each run removes markers
 * whose ids are no longer wanted, adds missing ones and redraws every shown one through updater.
 * Each marker's tag holds its current item, which render reads back when the selection changes. No
 * marker appears until connect has supplied a map, and disconnect removes them all.
 */
package com.fensanix.moose.util

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps one map marker per loaded item in view (and the selected one): adds, moves and removes markers as
 * the items and the camera change. [updater] draws a marker: (marker, item, location, selected, new).
 */
class MapMarkerAdapter<T : Any>(
        private val scope: CoroutineScope,
        private val updater: (Marker, T, LatLng, Boolean, Boolean) -> Unit,
        val markerSelected: (Marker?, Marker?, T?) -> Unit,
        private val location: (T) -> LatLng,
        private val identifier: (T) -> Any?,
        val itemType: Class<T>) {

    /** Setting it redraws the old and the new selection. */
    var selectedMarker: Marker? = null
        set(value) {
            // Both the old and the new marker are redrawn with new = false after the field
            // changes, so updater sees the new selection state.
            val old = field
            field = value
            old?.let { render(it, false) }
            value?.let { render(it, false) }
        }
    var minimumZoom = 0
    val loadedItems = mutableListOf<T>()
    /**
     * A null identifier is a valid key here, so at most one item with a null id can have a marker.
     */
    private val markers = HashMap<Any?, Marker>()
    val visibleMarkers: Collection<Marker> get() = markers.values
    private var map: GoogleMap? = null
    /**
     * Stays null until the first onCameraIdle, so until then only the selected item is shown.
     */
    private var bounds: LatLngBounds? = null
    private var zoom = 0f
    private var refreshing: Job? = null

    fun connect(map: GoogleMap, activity: AppCompatActivity) {
        this.map = map
    }

    fun disconnect() {
        clearAll()
        map = null
    }

    fun itemIdentifier(item: T) = identifier(item)

    /** The loaded items become [items]. */
    fun updateItemSet(items: List<T>) {
        loadedItems.clear()
        loadedItems.addAll(items)
        refresh()
    }

    fun onCameraIdle(bounds: LatLngBounds, zoom: Float, bearing: Float) {
        this.bounds = bounds
        this.zoom = zoom
        refresh()
    }

    /** [marker] when it is one of this adapter's markers. */
    fun markerClick(marker: Marker?): Marker? = marker?.takeIf { it in markers.values }

    fun deselectMarker(marker: Marker? = selectedMarker) {
        if (marker != null && marker == selectedMarker) {
            selectedMarker = null
            markerSelected(null, null, null)
        }
    }

    fun clearAll() {
        refreshing?.cancel()
        markers.values.forEach(Marker::remove)
        markers.clear()
        loadedItems.clear()
        selectedMarker = null
    }

    /**
     * Gives null when the tag is missing or is not a T, so render ignores such markers.
     */
    private fun tagOf(marker: Marker) = marker.tag?.takeIf(itemType::isInstance)?.let(itemType::cast)

    /** Coalesces updates: the markers follow the latest items and camera. */
    private fun refresh() {
        refreshing?.cancel()
        refreshing = scope.launch {
            val map = map ?: return@launch
            // The selected item stays shown whatever the zoom or bounds.
            val selected = selectedMarker?.let(::tagOf)?.let(identifier)
            // With duplicate ids, associateBy keeps the last item. Ids missing from shown then
            // lose their markers before any are added.
            val shown = loadedItems.filter {
                identifier(it) == selected || (zoom >= minimumZoom && bounds?.contains(location(it)) == true)
            }.associateBy(identifier)
            (markers.keys - shown.keys).forEach { markers.remove(it)?.remove() }
            for ((id, item) in shown) {
                // Read before the marker is added, so updater can tell a first draw from a redraw.
                val new = id !in markers
                // If addMarker returns null, the item is skipped and no id is recorded.
                val marker = markers[id]
                        ?: map.addMarker(MarkerOptions().position(location(item)))?.also { markers[id] = it }
                        ?: continue
                marker.tag = item
                render(marker, new)
            }
        }
    }

    private fun render(marker: Marker, new: Boolean) {
        val item = tagOf(marker) ?: return
        // Skips markers that no longer sit in markers under their item's id, such as removed or
        // replaced ones.
        if (markers[identifier(item)] == marker) updater(marker, item, location(item), marker == selectedMarker, new)
    }
}
