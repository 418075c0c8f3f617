package com.fensanix.features.rewards.ui.activity;

import com.fensanix.features.rewards.api.helper.RewardsHelper;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsActivity_MembersInjector implements MembersInjector<RewardsActivity> {
  private final Provider<RewardsHelper> offersHelperProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public RewardsActivity_MembersInjector(Provider<RewardsHelper> offersHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.offersHelperProvider = offersHelperProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<RewardsActivity> create(Provider<RewardsHelper> offersHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new RewardsActivity_MembersInjector(offersHelperProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(RewardsActivity instance) {
    injectOffersHelper(instance, offersHelperProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectOffersHelper(RewardsActivity instance, RewardsHelper offersHelper) {
    instance.offersHelper = offersHelper;
  }

  public static void injectLocationRepository(RewardsActivity instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
