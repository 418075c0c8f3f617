/*
 * Gives a Dagger Factory that, on each get, takes a Retrofit from its provider and has the module
 * create an AttractionsApiService from it.
 */
package com.fensanix.events.di;

import com.fensanix.features.attractions.api.helper.AttractionsApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsModule_ProvidesAttractionsApiServiceFactory {
  public static Factory<AttractionsApiService> create(EventsModule module, Provider<Retrofit> retrofitProvider) {
    return () -> module.providesAttractionsApiService(retrofitProvider.get());
  }
}
