/*
 * Returns a Factory that, on each get(), takes a Retrofit from the provider and passes it to
 * UserModule.providesLoginApiService; nothing is cached here.
 */
package com.fensanix.user.di;

import com.fensanix.features.login.api.helper.LoginApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesLoginApiServiceFactory {
  public static Factory<LoginApiService> create(UserModule module, Provider<Retrofit> retrofitProvider) {
    return () -> module.providesLoginApiService(retrofitProvider.get());
  }
}
