package com.fensanix.features.rewards.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsHelper_Factory implements Factory<RewardsHelper> {
  private final Provider<RewardsApiService> apiProvider;

  public RewardsHelper_Factory(Provider<RewardsApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RewardsHelper get() {
    return new RewardsHelper(apiProvider.get());
  }

  public static RewardsHelper_Factory create(Provider<RewardsApiService> apiProvider) {
    return new RewardsHelper_Factory(apiProvider);
  }
}
