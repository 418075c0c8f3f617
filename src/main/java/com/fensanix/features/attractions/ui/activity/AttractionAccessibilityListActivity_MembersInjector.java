/*
 * Writes the given AttractionsHelper straight into an AttractionAccessibilityListActivity's
 * lateinit attractionsHelper field.
 */
package com.fensanix.features.attractions.ui.activity;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

public final class AttractionAccessibilityListActivity_MembersInjector {
  public static void injectAttractionsHelper(AttractionAccessibilityListActivity instance, AttractionsHelper attractionsHelper) {
    instance.attractionsHelper = attractionsHelper;
  }
}
