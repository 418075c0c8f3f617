/*
 * Factory whose get passes the current context from its provider to the given module's
 * providePreferences, so that module instance decides what is built.
 */
package com.fensanix.features.whatsnew.di;

import android.content.Context;
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatsNewModule_ProvidePreferencesFactory {
  public static Factory<WhatsNewPreferences> create(WhatsNewModule module, Provider<Context> contextProvider) {
    return () -> module.providePreferences(contextProvider.get());
  }
}
