/*
 * Injects the two dependencies of an AttractionsListFragment with Dagger. The constructor keeps
 * one Provider for each dependency, and injectMembers asks each provider for a value and passes it
 * to the matching static setter. The setters write straight to the fragment's fields, so those
 * fields must be reachable from this package. Each setter can also be called alone to set just one
 * dependency.
 */
package com.fensanix.features.attractions.ui.fragment;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttractionsListFragment_MembersInjector implements MembersInjector<AttractionsListFragment> {
  /**
   * Supplies the helper on every injectMembers call, and the provider's own scope decides whether
   * each fragment gets its own instance.
   */
  private final Provider<AttractionsHelper> attractionsHelperProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public AttractionsListFragment_MembersInjector(
      Provider<AttractionsHelper> attractionsHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.attractionsHelperProvider = attractionsHelperProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<AttractionsListFragment> create(
      Provider<AttractionsHelper> attractionsHelperProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new AttractionsListFragment_MembersInjector(attractionsHelperProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(AttractionsListFragment instance) {
    // The helper is set before the repository. Each get() call goes back to the provider rather
    // than reusing an earlier value.
    injectAttractionsHelper(instance, attractionsHelperProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectAttractionsHelper(AttractionsListFragment instance,
      AttractionsHelper attractionsHelper) {
    instance.attractionsHelper = attractionsHelper;
  }

  public static void injectLocationRepository(AttractionsListFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
