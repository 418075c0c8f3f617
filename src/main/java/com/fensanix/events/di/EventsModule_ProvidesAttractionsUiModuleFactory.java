package com.fensanix.events.di;

import android.content.Context;
import com.fensanix.features.attractions.di.AttractionsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidesAttractionsUiModuleFactory implements Factory<AttractionsUiModule> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  public EventsModule_ProvidesAttractionsUiModuleFactory(EventsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttractionsUiModule get() {
    return Preconditions.checkNotNull(module.providesAttractionsUiModule(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvidesAttractionsUiModuleFactory create(EventsModule module, Provider<Context> contextProvider) {
    return new EventsModule_ProvidesAttractionsUiModuleFactory(module, contextProvider);
  }
}
