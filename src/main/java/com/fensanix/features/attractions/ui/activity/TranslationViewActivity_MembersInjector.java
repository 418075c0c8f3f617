/*
 * Writes the given AttractionsHelper straight into a TranslationViewActivity's lateinit
 * attractionsHelper field.
 */
package com.fensanix.features.attractions.ui.activity;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

public final class TranslationViewActivity_MembersInjector {
  public static void injectAttractionsHelper(TranslationViewActivity instance, AttractionsHelper attractionsHelper) {
    instance.attractionsHelper = attractionsHelper;
  }
}
