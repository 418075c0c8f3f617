package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.licence.di.LicenceUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesLicenceUiModuleFactory implements Factory<LicenceUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesLicenceUiModuleFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LicenceUiModule get() {
    return Preconditions.checkNotNull(module.providesLicenceUiModule(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesLicenceUiModuleFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesLicenceUiModuleFactory(module, contextProvider);
  }
}
