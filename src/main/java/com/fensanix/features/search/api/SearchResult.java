/*
 * Holds a found place's name and point, and moves it through a Parcel as three values: the name,
 * then the latitude, then the longitude. The reading side must follow that same order.
 */
package com.fensanix.features.search.api;

import android.os.Parcel;
import android.os.Parcelable;

import net.callumtaylor.geojson.Point;

/**
 * A place the search API found; parcelled as its name and coordinates.
 */
public class SearchResult implements Parcelable {
  private String commonName;

  private Point location;

  public String getCommonName() {
    return commonName;
  }

  public Point getLocation() {
    return location;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(commonName);
    // Latitude is written before longitude, and createFromParcel reads the two doubles back in
    // that order.
    dest.writeDouble(location.getLatitude());
    dest.writeDouble(location.getLongitude());
  }

  public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
    @Override
    public SearchResult createFromParcel(Parcel in) {
      SearchResult result = new SearchResult();
      result.commonName = in.readString();
      // Java evaluates arguments left to right, so the first double read, the latitude written
      // first, becomes the first argument to Point.
      result.location = new Point(in.readDouble(), in.readDouble());
      return result;
    }

    @Override
    public SearchResult[] newArray(int size) {
      return new SearchResult[size];
    }
  };
}
