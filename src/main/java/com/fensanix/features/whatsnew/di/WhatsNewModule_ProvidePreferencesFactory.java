package com.fensanix.features.whatsnew.di;

import android.content.Context;
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_ProvidePreferencesFactory implements Factory<WhatsNewPreferences> {
  private final WhatsNewModule module;

  private final Provider<Context> contextProvider;

  public WhatsNewModule_ProvidePreferencesFactory(WhatsNewModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WhatsNewPreferences get() {
    return Preconditions.checkNotNull(module.providePreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WhatsNewModule_ProvidePreferencesFactory create(WhatsNewModule module, Provider<Context> contextProvider) {
    return new WhatsNewModule_ProvidePreferencesFactory(module, contextProvider);
  }
}
