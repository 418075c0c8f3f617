/*
 * Builds a square bitmap icon for a vehicle from its properties and the map state, then installs
 * it on the given marker. The size is screen density times 48, 36 or 20, so it scales with the
 * display. The heading pointer is drawn on a rotated canvas. The disc and the optional label are
 * then drawn unrotated on top, with one paint reused for all three.
 */
package com.fensanix.moose.ui.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import androidx.core.content.ContextCompat
import com.fensanix.api.models.MapInfo
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject

/**
 * Draws a vehicle's marker icon: a disc with its line name (from zoom 13 or when selected) and a pointer
 * for its heading; bigger when selected, smaller when zoomed out.
 */
class VehicleMarkerRenderer @Inject constructor() {

    fun renderMarker(context: Context, marker: Marker, info: MapInfo) {
        val vehicle = info.item.properties
        val labelled = info.selected || info.zoom >= 13
        // Example: at density 2.5 a selected vehicle gives (2.5 * 48).toInt() = 120 px and r = 60.
        // The label is then 36 px tall, with its baseline at y = 72.
        val size = (context.resources.displayMetrics.density * when {
            info.selected -> 48
            labelled -> 36
            else -> 20
        }).toInt()
        val r = size / 2f
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.live_vehicle)
            // Alpha is set after color because setting a color replaces the alpha too. Stale
            // vehicles draw at half opacity.
            if (info.stale) alpha = 128
        }
        Canvas(bitmap).apply {
            save()
            // Subtracting the map's bearing keeps the pointer on the vehicle's true heading when
            // the map is rotated. save and restore keep the rotation to the pointer alone.
            rotate(vehicle.bearing - info.bearing, r, r)
            drawPath(Path().apply {
                moveTo(r, 0f)
                lineTo(r * 1.35f, r * .4f)
                lineTo(r * .65f, r * .4f)
                close()
            }, paint)
            restore()
            drawCircle(r, r, r * .75f, paint)
            // Setting white resets alpha to full, so the label is opaque even on a stale vehicle.
            // A null line draws an empty string.
            if (labelled) drawText(vehicle.line ?: "", r, r * 1.2f, paint.apply {
                color = Color.WHITE
                textSize = r * .6f
                textAlign = Paint.Align.CENTER
            })
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }
}
