package com.fensanix.events.di;

import com.fensanix.features.rewards.api.helper.RewardsApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidesRewardsApiServiceFactory implements Factory<RewardsApiService> {
  private final EventsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EventsModule_ProvidesRewardsApiServiceFactory(EventsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RewardsApiService get() {
    return Preconditions.checkNotNull(module.providesRewardsApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvidesRewardsApiServiceFactory create(EventsModule module, Provider<Retrofit> retrofitProvider) {
    return new EventsModule_ProvidesRewardsApiServiceFactory(module, retrofitProvider);
  }
}
