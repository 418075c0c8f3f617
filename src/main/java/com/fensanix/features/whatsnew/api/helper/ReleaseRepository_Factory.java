/*
 * Dagger factory that builds a new ReleaseRepository from the provided API service on every get.
 */
package com.fensanix.features.whatsnew.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseRepository_Factory {
  public static Factory<ReleaseRepository> create(Provider<ReleaseApiService> apiProvider) {
    return () -> new ReleaseRepository(apiProvider.get());
  }
}
