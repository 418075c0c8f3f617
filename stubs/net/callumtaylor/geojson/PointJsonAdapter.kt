// Stands in for the GeoJSON library's Moshi support for net.callumtaylor.geojson.Point.
package net.callumtaylor.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes `{"type":"Point","coordinates":[longitude,latitude]}`; Moshi finds it by name.
 */
class PointJsonAdapter : JsonAdapter<Point>() {
    private val options = JsonReader.Options.of("type", "coordinates")

    override fun fromJson(reader: JsonReader): Point {
        var coordinates: Point? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reader.nextString().let {
                    if (it != "Point") throw JsonDataException("Expected a Point but was $it at ${reader.path}")
                }
                1 -> {
                    reader.beginArray()
                    val longitude = reader.nextDouble()
                    coordinates = Point(reader.nextDouble(), longitude)
                    // An altitude, if any, is dropped.
                    while (reader.hasNext()) reader.skipValue()
                    reader.endArray()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return coordinates ?: throw JsonDataException("Point without coordinates at ${reader.path}")
    }

    override fun toJson(writer: JsonWriter, value: Point?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject().name("type").value("Point").name("coordinates")
        writer.beginArray().value(value.longitude).value(value.latitude).endArray()
        writer.endObject()
    }
}
