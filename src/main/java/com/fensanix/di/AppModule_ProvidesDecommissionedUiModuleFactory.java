/*
 * A Factory whose get reads the Context provider and calls providesDecommissionedUiModule with it,
 * building a new module on every call with no caching.
 */
package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.offboarding.di.DecommissionedUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesDecommissionedUiModuleFactory {
  public static Factory<DecommissionedUiModule> create(AppModule module, Provider<Context> contextProvider) {
    return () -> module.providesDecommissionedUiModule(contextProvider.get());
  }
}
