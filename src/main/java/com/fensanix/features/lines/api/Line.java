package com.fensanix.features.lines.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of the network; its linked lines (e.g. its variants) run with it.
 */
public class Line {
    public String href;
    public String title;
    public List<Line> linkedLines = new ArrayList<>();
    /** The route, as GeoJSON [longitude, latitude] pairs. */
    public double[][] shape = {};
}
