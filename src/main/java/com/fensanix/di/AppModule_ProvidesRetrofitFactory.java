/*
 * A Factory whose get resolves the client first, then the builder, and hands both to
 * providesRetrofit, building a new Retrofit each call.
 */
package com.fensanix.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesRetrofitFactory {
  public static Factory<Retrofit> create(AppModule module, Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return () -> module.providesRetrofit(clientProvider.get(), builderProvider.get());
  }
}
