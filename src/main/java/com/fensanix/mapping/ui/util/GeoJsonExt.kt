package com.fensanix.mapping.ui.util

import com.google.android.gms.maps.model.LatLng
import net.callumtaylor.geojson.Point

/** This GeoJSON point as a map position. */
fun Point.getLatLng() = LatLng(latitude, longitude)
