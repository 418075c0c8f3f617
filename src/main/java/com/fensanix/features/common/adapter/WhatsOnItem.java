package com.fensanix.features.common.adapter;

/** A row of the What's On lists: what it is and where. */
public class WhatsOnItem {
  public String title;

  public String description;

  public Double latitude;

  public Double longitude;

  /** The second line of the row. */
  public String subtitle() {
    return description;
  }
}
