/*
 * A Factory whose get reads the Context provider and calls providesWhatsNewUiModule with it,
 * building a new module each time.
 */
package com.fensanix.di;

import android.content.Context;
import com.fensanix.features.whatsnew.di.WhatsNewUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesWhatsNewUiModuleFactory {
  public static Factory<WhatsNewUiModule> create(AppModule module, Provider<Context> contextProvider) {
    return () -> module.providesWhatsNewUiModule(contextProvider.get());
  }
}
