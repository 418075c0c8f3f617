package com.fensanix.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final AppModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public AppModule_ProvidesRetrofitBuilderFactory(AppModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(module.providesRetrofitBuilder(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesRetrofitBuilderFactory create(AppModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new AppModule_ProvidesRetrofitBuilderFactory(module, builderProvider);
  }
}
