/*
 * Supplies RewardsHelper, building a new one from the API provider on each get.
 */
package com.fensanix.features.rewards.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsHelper_Factory {
  public static Factory<RewardsHelper> create(Provider<RewardsApiService> apiProvider) {
    return () -> new RewardsHelper(apiProvider.get());
  }
}
