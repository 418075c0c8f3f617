package com.fensanix.framework.di;

import android.content.Context;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesOkHttpClientBuilderFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(module.providesOkHttpClientBuilder(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesOkHttpClientBuilderFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvidesOkHttpClientBuilderFactory(module, contextProvider);
  }
}
