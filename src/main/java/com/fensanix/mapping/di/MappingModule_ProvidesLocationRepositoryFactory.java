/*
 * Factory for the mapping module's location repository binding.
 */
package com.fensanix.mapping.di;

import android.content.Context;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MappingModule_ProvidesLocationRepositoryFactory {
  public static Factory<LocationRepository> create(MappingModule module, Provider<Context> contextProvider) {
    // Each get() reads the context provider again and builds a new repository.
    return () -> module.providesLocationRepository(contextProvider.get());
  }
}
