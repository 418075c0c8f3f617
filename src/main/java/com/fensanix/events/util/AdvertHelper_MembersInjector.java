/*
 * Writes the given AttractionsHelper straight into an AdvertHelper's lateinit attractionsHelper
 * field.
 */
package com.fensanix.events.util;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

public final class AdvertHelper_MembersInjector {
  public static void injectAttractionsHelper(AdvertHelper instance, AttractionsHelper attractionsHelper) {
    instance.attractionsHelper = attractionsHelper;
  }
}
