package com.fensanix.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public AppModule_ProvidesRetrofitFactory(AppModule module, Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.providesRetrofit(clientProvider.get(), builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesRetrofitFactory create(AppModule module, Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new AppModule_ProvidesRetrofitFactory(module, clientProvider, builderProvider);
  }
}
