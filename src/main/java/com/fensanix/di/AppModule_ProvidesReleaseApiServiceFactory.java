package com.fensanix.di;

import com.fensanix.features.whatsnew.api.helper.ReleaseApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesReleaseApiServiceFactory implements Factory<ReleaseApiService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesReleaseApiServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReleaseApiService get() {
    return Preconditions.checkNotNull(module.providesReleaseApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesReleaseApiServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesReleaseApiServiceFactory(module, retrofitProvider);
  }
}
