package com.fensanix.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppUiModuleFactory implements Factory<AppUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAppUiModuleFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUiModule get() {
    return Preconditions.checkNotNull(module.providesAppUiModule(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesAppUiModuleFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesAppUiModuleFactory(module, contextProvider);
  }
}
