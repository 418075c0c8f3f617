/*
 * Static setters that write a rewards helper and a location repository into RewardsActivity's
 * injected fields, one field per call, assigning each directly.
 */
package com.fensanix.features.rewards.ui.activity;

import com.fensanix.features.rewards.api.helper.RewardsHelper;
import com.fensanix.mapping.api.repository.LocationRepository;

public final class RewardsActivity_MembersInjector {
  public static void injectOffersHelper(RewardsActivity instance, RewardsHelper offersHelper) {
    instance.offersHelper = offersHelper;
  }

  public static void injectLocationRepository(RewardsActivity instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
