/*
 * Gives a Dagger Factory that, on each get, takes the current Context from its provider and has
 * the module build an AttractionsUiModule.
 */
package com.fensanix.events.di;

import android.content.Context;
import com.fensanix.features.attractions.di.AttractionsUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsModule_ProvidesAttractionsUiModuleFactory {
  public static Factory<AttractionsUiModule> create(EventsModule module, Provider<Context> contextProvider) {
    return () -> module.providesAttractionsUiModule(contextProvider.get());
  }
}
