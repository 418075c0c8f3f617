/*
 * A Factory whose get reads the Context provider and calls providesAboutUiModule with it, building
 * a new module each time.
 */
package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.about.di.AboutUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesAboutUiModuleFactory {
  public static Factory<AboutUiModule> create(AppModule module, Provider<Context> contextProvider) {
    return () -> module.providesAboutUiModule(contextProvider.get());
  }
}
