package com.fensanix.framework.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesHalApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ApiModule_ProvidesHalApiOkHttpClientFactory(ApiModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.providesHalApiOkHttpClient(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesHalApiOkHttpClientFactory create(ApiModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new ApiModule_ProvidesHalApiOkHttpClientFactory(module, builderProvider);
  }
}
