/*
 * Draws one polyline per line in the shared items list, and keeps the drawn polylines so the next
 * draw or clear can take them off the map.
 */
package com.fensanix.features.explore.api.provider

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.di.FeatureScope
import com.fensanix.moose.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import javax.inject.Inject

/**
 * Draws the routes of [items] on the map.
 */
@FeatureScope
class ShapesProvider @Inject constructor() {
    val items = mutableListOf<Line>()
    /**
     * The polylines now on the map, one per drawn line.
     */
    private val shapes = mutableListOf<Polyline>()

    /** Replaces the drawn routes with those of [items]. */
    fun displayShapes(map: GoogleMap, activity: AppCompatActivity) {
        // Removing first keeps repeated draws from stacking routes.
        removeShapes()
        val colour = ContextCompat.getColor(activity, R.color.live_vehicle)
        // Shape points are [longitude, latitude], so the indices swap: [-1.5, 53.8] becomes
        // LatLng(53.8, -1.5).
        items.mapNotNullTo(shapes) { line ->
            map.addPolyline(PolylineOptions().color(colour).width(8f).addAll(line.shape.map { LatLng(it[1], it[0]) }))
        }
    }

    /**
     * Forgets the lines and takes their routes off the map.
     */
    fun clear() {
        items.clear()
        removeShapes()
    }

    private fun removeShapes() {
        shapes.forEach(Polyline::remove)
        shapes.clear()
    }
}
