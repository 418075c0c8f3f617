/*
 * Injects the three dependencies of an EventsListFragment with Dagger: an events helper, an
 * attractions helper and a location repository. A Provider for each is held from construction, and
 * injectMembers pulls one value from each and passes it to the matching static setter. The setters
 * assign the fragment's fields directly, so those fields must stay visible to this package. The
 * setters are public static, so code can also set a single field without building an injector.
 */
package com.fensanix.features.attractions.ui.fragment;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;
import com.fensanix.features.attractions.api.helper.EventsHelper;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsListFragment_MembersInjector implements MembersInjector<EventsListFragment> {
  private final Provider<EventsHelper> eventsHelperProvider;

  private final Provider<AttractionsHelper> attractionsHelperProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * The constructor order (events helper, attractions helper, repository) is the order create()
   * passes, so create() and any direct caller must supply the providers in that order.
   */
  public EventsListFragment_MembersInjector(Provider<EventsHelper> eventsHelperProvider,
      Provider<AttractionsHelper> attractionsHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.eventsHelperProvider = eventsHelperProvider;
    this.attractionsHelperProvider = attractionsHelperProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<EventsListFragment> create(
      Provider<EventsHelper> eventsHelperProvider,
      Provider<AttractionsHelper> attractionsHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new EventsListFragment_MembersInjector(eventsHelperProvider, attractionsHelperProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(EventsListFragment instance) {
    // Fields are filled in the order events helper, attractions helper, repository. Every call
    // asks each provider again, so sharing across fragments depends on how the providers are
    // scoped.
    injectEventsHelper(instance, eventsHelperProvider.get());
    injectAttractionsHelper(instance, attractionsHelperProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectEventsHelper(EventsListFragment instance, EventsHelper eventsHelper) {
    instance.eventsHelper = eventsHelper;
  }

  public static void injectAttractionsHelper(EventsListFragment instance,
      AttractionsHelper attractionsHelper) {
    instance.attractionsHelper = attractionsHelper;
  }

  public static void injectLocationRepository(EventsListFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
