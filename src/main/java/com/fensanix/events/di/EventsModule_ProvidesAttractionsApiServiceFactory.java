package com.fensanix.events.di;

import com.fensanix.features.attractions.api.helper.AttractionsApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidesAttractionsApiServiceFactory implements Factory<AttractionsApiService> {
  private final EventsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EventsModule_ProvidesAttractionsApiServiceFactory(EventsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttractionsApiService get() {
    return Preconditions.checkNotNull(module.providesAttractionsApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvidesAttractionsApiServiceFactory create(EventsModule module, Provider<Retrofit> retrofitProvider) {
    return new EventsModule_ProvidesAttractionsApiServiceFactory(module, retrofitProvider);
  }
}
