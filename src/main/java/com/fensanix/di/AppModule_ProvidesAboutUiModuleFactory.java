package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.about.di.AboutUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAboutUiModuleFactory implements Factory<AboutUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAboutUiModuleFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AboutUiModule get() {
    return Preconditions.checkNotNull(module.providesAboutUiModule(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesAboutUiModuleFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesAboutUiModuleFactory(module, contextProvider);
  }
}
