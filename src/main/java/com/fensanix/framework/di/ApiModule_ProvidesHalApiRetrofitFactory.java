package com.fensanix.framework.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesHalApiRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Retrofit.Builder> builderProvider;

  public ApiModule_ProvidesHalApiRetrofitFactory(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.providesHalApiRetrofit(clientProvider.get(), builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesHalApiRetrofitFactory create(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new ApiModule_ProvidesHalApiRetrofitFactory(module, clientProvider, builderProvider);
  }
}
