/*
 * A Factory whose get reads the Context provider and calls providesUpdateUiModule with it,
 * building a new module each time.
 */
package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.update.di.UpdateUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesUpdateUiModuleFactory {
  public static Factory<UpdateUiModule> create(AppModule module, Provider<Context> contextProvider) {
    return () -> module.providesUpdateUiModule(contextProvider.get());
  }
}
