/*
 * GoogleMap helpers that read the visible area and animate the camera to a point.
 */
package com.fensanix.mapping.ui.util

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The smallest bounds that enclose the visible region; under tilt or rotation this covers more
 * than is on screen.
 */
fun GoogleMap.visibleBounds(): LatLngBounds = projection.visibleRegion.latLngBounds

/**
 * Animates the camera, centring on the point at the given zoom.
 */
fun GoogleMap.zoomTo(location: LatLng, zoom: Float) = animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))
