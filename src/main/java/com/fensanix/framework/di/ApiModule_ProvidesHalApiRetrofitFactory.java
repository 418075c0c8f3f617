/*
 * Wraps the module's Retrofit provision as a Dagger factory, pulling the client and the builder
 * from their providers on every get call.
 */
package com.fensanix.framework.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesHalApiRetrofitFactory {
  public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return () -> module.providesHalApiRetrofit(clientProvider.get(), builderProvider.get());
  }
}
