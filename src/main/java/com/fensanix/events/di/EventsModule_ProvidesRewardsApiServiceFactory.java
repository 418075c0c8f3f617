/*
 * Gives a Dagger Factory that, on each get, takes a Retrofit from its provider and has the module
 * create a RewardsApiService.
 */
package com.fensanix.events.di;

import com.fensanix.features.rewards.api.helper.RewardsApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsModule_ProvidesRewardsApiServiceFactory {
  public static Factory<RewardsApiService> create(EventsModule module, Provider<Retrofit> retrofitProvider) {
    return () -> module.providesRewardsApiService(retrofitProvider.get());
  }
}
