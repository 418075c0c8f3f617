package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.offboarding.di.DecommissionedUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDecommissionedUiModuleFactory implements Factory<DecommissionedUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesDecommissionedUiModuleFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DecommissionedUiModule get() {
    return Preconditions.checkNotNull(module.providesDecommissionedUiModule(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesDecommissionedUiModuleFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesDecommissionedUiModuleFactory(module, contextProvider);
  }
}
