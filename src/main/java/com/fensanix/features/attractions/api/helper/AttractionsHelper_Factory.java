/*
 * Gives a Dagger Factory that builds a new AttractionsHelper on each get from the provider's
 * AttractionsApiService.
 */
package com.fensanix.features.attractions.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttractionsHelper_Factory {
  public static Factory<AttractionsHelper> create(Provider<AttractionsApiService> apiProvider) {
    return () -> new AttractionsHelper(apiProvider.get());
  }
}
