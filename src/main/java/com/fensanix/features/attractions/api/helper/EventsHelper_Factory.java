package com.fensanix.features.attractions.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsHelper_Factory implements Factory<EventsHelper> {
  private final Provider<AttractionsApiService> apiProvider;

  public EventsHelper_Factory(Provider<AttractionsApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EventsHelper get() {
    return new EventsHelper(apiProvider.get());
  }

  public static EventsHelper_Factory create(Provider<AttractionsApiService> apiProvider) {
    return new EventsHelper_Factory(apiProvider);
  }
}
