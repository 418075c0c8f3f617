package com.fensanix.features.attractions.api;

import com.fensanix.features.common.adapter.WhatsOnItem;
import com.squareup.moshi.Json;

import org.joda.time.DateTime;

/** An event listed on the What's On screen; its start is an ISO-8601 date-time. */
public class Event extends WhatsOnItem {
  @Json(name = "startDate")
  String start;

  public DateTime getStartDate() {
    return start == null ? null : DateTime.parse(start);
  }

  @Override
  public String subtitle() {
    if (start == null) return description;
    String date = getStartDate().toString("d MMM HH:mm");
    return description == null ? date : date + " · " + description;
  }
}
