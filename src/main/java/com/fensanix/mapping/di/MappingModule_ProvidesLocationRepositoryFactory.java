package com.fensanix.mapping.di;

import android.content.Context;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MappingModule_ProvidesLocationRepositoryFactory implements Factory<LocationRepository> {
  private final MappingModule module;

  private final Provider<Context> contextProvider;

  public MappingModule_ProvidesLocationRepositoryFactory(MappingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationRepository get() {
    return Preconditions.checkNotNull(module.providesLocationRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MappingModule_ProvidesLocationRepositoryFactory create(MappingModule module, Provider<Context> contextProvider) {
    return new MappingModule_ProvidesLocationRepositoryFactory(module, contextProvider);
  }
}
