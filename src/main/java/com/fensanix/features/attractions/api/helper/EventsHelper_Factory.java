/*
 * Gives a Dagger Factory that builds a new EventsHelper on each get from the provider's
 * AttractionsApiService.
 */
package com.fensanix.features.attractions.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsHelper_Factory {
  public static Factory<EventsHelper> create(Provider<AttractionsApiService> apiProvider) {
    return () -> new EventsHelper(apiProvider.get());
  }
}
