package com.fensanix.features.search.api;

import java.io.Serializable;

import net.callumtaylor.geojson.Point;

/**
 * A place the search API found.
 */
public class SearchResult implements Serializable {
  private String commonName;

  private Point location;

  public String getCommonName() {
    return commonName;
  }

  public Point getLocation() {
    return location;
  }
}
