package com.fensanix.features.whatsnew.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseRepository_Factory implements Factory<ReleaseRepository> {
  private final Provider<ReleaseApiService> apiProvider;

  public ReleaseRepository_Factory(Provider<ReleaseApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReleaseRepository get() {
    return new ReleaseRepository(apiProvider.get());
  }

  public static ReleaseRepository_Factory create(Provider<ReleaseApiService> apiProvider) {
    return new ReleaseRepository_Factory(apiProvider);
  }
}
