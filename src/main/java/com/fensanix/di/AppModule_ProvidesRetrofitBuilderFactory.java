/*
 * A Factory whose get resolves the OkHttpClient.Builder provider and passes it to
 * providesRetrofitBuilder, getting a new Retrofit.Builder each call.
 */
package com.fensanix.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesRetrofitBuilderFactory {
  public static Factory<Retrofit.Builder> create(AppModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return () -> module.providesRetrofitBuilder(builderProvider.get());
  }
}
