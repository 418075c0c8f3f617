/*
 * A Factory whose get passes the provided Context to providesAppUiModule; the result is not
 * cached.
 */
package com.fensanix.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesAppUiModuleFactory {
  public static Factory<AppUiModule> create(AppModule module, Provider<Context> contextProvider) {
    return () -> module.providesAppUiModule(contextProvider.get());
  }
}
