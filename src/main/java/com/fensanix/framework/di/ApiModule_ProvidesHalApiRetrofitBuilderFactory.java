package com.fensanix.framework.di;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class ApiModule_ProvidesHalApiRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;


  public ApiModule_ProvidesHalApiRetrofitBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(module.providesHalApiRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesHalApiRetrofitBuilderFactory create(ApiModule module) {
    return new ApiModule_ProvidesHalApiRetrofitBuilderFactory(module);
  }
}
