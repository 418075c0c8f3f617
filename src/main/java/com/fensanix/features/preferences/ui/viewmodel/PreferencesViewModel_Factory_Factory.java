/*
 * Supplies the preferences view model factory; each get reads the context provider again and
 * builds a new factory.
 */
package com.fensanix.features.preferences.ui.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesViewModel_Factory_Factory {
  public static Factory<PreferencesViewModel.Factory> create(Provider<Context> contextProvider) {
    return () -> new PreferencesViewModel.Factory(contextProvider.get());
  }
}
