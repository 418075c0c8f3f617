/*
 * Returns a Factory that, on each get(), takes a Retrofit from the provider and passes it to
 * UserModule.providesAccountApiService; nothing is cached here.
 */
package com.fensanix.user.di;

import com.fensanix.features.account.api.AccountApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesAccountApiServiceFactory {
  public static Factory<AccountApiService> create(UserModule module, Provider<Retrofit> retrofitProvider) {
    return () -> module.providesAccountApiService(retrofitProvider.get());
  }
}
