/*
 * Returns a Factory that, on each get(), takes a Retrofit from the provider and passes it to
 * UserModule.providesTermsApiService; nothing is cached here.
 */
package com.fensanix.user.di;

import com.fensanix.features.terms.api.helpers.TermsApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesTermsApiServiceFactory {
  public static Factory<TermsApiService> create(UserModule module, Provider<Retrofit> retrofitProvider) {
    return () -> module.providesTermsApiService(retrofitProvider.get());
  }
}
