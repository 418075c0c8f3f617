/*
 * A Factory whose get takes the Retrofit from its provider and calls providesReleaseApiService,
 * creating a service on each call.
 */
package com.fensanix.di;

import com.fensanix.features.whatsnew.api.helper.ReleaseApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesReleaseApiServiceFactory {
  public static Factory<ReleaseApiService> create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return () -> module.providesReleaseApiService(retrofitProvider.get());
  }
}
