// Stands in for net.callumtaylor.geojson.Point of the GeoJSON library, which no registry serves.
package net.callumtaylor.geojson

import com.squareup.moshi.JsonClass

/**
 * A GeoJSON point; Moshi reads and writes it through [PointJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class Point(val latitude: Double, val longitude: Double)
