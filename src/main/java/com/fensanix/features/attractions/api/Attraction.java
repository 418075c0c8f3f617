package com.fensanix.features.attractions.api;

import com.fensanix.features.common.adapter.WhatsOnItem;

/** A place to visit, listed on the What's On screen. */
public class Attraction extends WhatsOnItem {
}
