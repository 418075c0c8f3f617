/*
 * A Factory whose get reads the Context provider and calls providesLicenceUiModule with it,
 * building a new module each time.
 */
package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.licence.di.LicenceUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesLicenceUiModuleFactory {
  public static Factory<LicenceUiModule> create(AppModule module, Provider<Context> contextProvider) {
    return () -> module.providesLicenceUiModule(contextProvider.get());
  }
}
