/*
 * Sets each injected field of a ReleasesActivity by plain assignment, which works because Kotlin
 * exposes a lateinit property's backing field with the property's own public visibility.
 */
package com.fensanix.features.whatsnew.ui.activity;

import com.fensanix.features.whatsnew.api.helper.ReleaseRepository;
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences;

public final class ReleasesActivity_MembersInjector {
  public static void injectPreferences(ReleasesActivity instance, WhatsNewPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectReleaseRepository(ReleasesActivity instance, ReleaseRepository releaseRepository) {
    instance.releaseRepository = releaseRepository;
  }
}
