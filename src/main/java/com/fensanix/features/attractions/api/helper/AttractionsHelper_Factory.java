package com.fensanix.features.attractions.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttractionsHelper_Factory implements Factory<AttractionsHelper> {
  private final Provider<AttractionsApiService> apiProvider;

  public AttractionsHelper_Factory(Provider<AttractionsApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AttractionsHelper get() {
    return new AttractionsHelper(apiProvider.get());
  }

  public static AttractionsHelper_Factory create(Provider<AttractionsApiService> apiProvider) {
    return new AttractionsHelper_Factory(apiProvider);
  }
}
