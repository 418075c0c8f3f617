/*
 * Assigns a ReleaseRepository straight into LaunchActivity's lateinit field, which must be set
 * before anything reads it.
 */
package com.fensanix;

import com.fensanix.features.whatsnew.api.helper.ReleaseRepository;

public final class LaunchActivity_MembersInjector {
  public static void injectReleaseRepository(LaunchActivity instance, ReleaseRepository releaseRepository) {
    instance.releaseRepository = releaseRepository;
  }
}
