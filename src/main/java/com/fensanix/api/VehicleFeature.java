package com.fensanix.api;

import com.squareup.moshi.Json;
import net.callumtaylor.geojson.Point;

/**
 * A live vehicle, a GeoJSON feature: where it is and what it is.
 */
public class VehicleFeature {
    @Json(name = "geometry")
    public Point location;
    public Properties properties = new Properties();

    public static class Properties {
        /** The vehicle's ID. */
        public String vehicle;
        /** The name of the line it runs on. */
        public String line;
        /** Its heading, degrees clockwise from north. */
        public float bearing;
    }
}
