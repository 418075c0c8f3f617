/*
 * Returns a Factory that, on each get(), takes a Retrofit from the provider and passes it to
 * UserModule.providesUserPreferenceApiService; nothing is cached here.
 */
package com.fensanix.user.di;

import com.fensanix.features.preferences.api.service.UserPreferenceApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesUserPreferenceApiServiceFactory {
  public static Factory<UserPreferenceApiService> create(UserModule module, Provider<Retrofit> retrofitProvider) {
    return () -> module.providesUserPreferenceApiService(retrofitProvider.get());
  }
}
