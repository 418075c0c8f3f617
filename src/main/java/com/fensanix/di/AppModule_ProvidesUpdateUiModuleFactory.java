package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.update.di.UpdateUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUpdateUiModuleFactory implements Factory<UpdateUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesUpdateUiModuleFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateUiModule get() {
    return Preconditions.checkNotNull(module.providesUpdateUiModule(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesUpdateUiModuleFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesUpdateUiModuleFactory(module, contextProvider);
  }
}
