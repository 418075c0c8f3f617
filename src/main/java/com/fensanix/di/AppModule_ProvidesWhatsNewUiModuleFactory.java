package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.whatsnew.di.WhatsNewUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesWhatsNewUiModuleFactory implements Factory<WhatsNewUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesWhatsNewUiModuleFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WhatsNewUiModule get() {
    return Preconditions.checkNotNull(module.providesWhatsNewUiModule(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesWhatsNewUiModuleFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesWhatsNewUiModuleFactory(module, contextProvider);
  }
}
