/*
 * Returns a Factory that, on each get(), takes a Context, a UserRepository and an
 * OptInPreferenceProvider from their providers, in that order, and passes them to
 * UserModule.providesPreferencesUiModule. No instance is kept, so each call returns whatever the
 * module method produces.
 */
package com.fensanix.user.di;

import android.content.Context;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.preferences.api.provider.OptInPreferenceProvider;
import com.fensanix.features.preferences.di.PreferencesUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesPreferencesUiModuleFactory {
  public static Factory<PreferencesUiModule> create(UserModule module, Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider, Provider<OptInPreferenceProvider> optInPreferenceProviderProvider) {
    return () -> module.providesPreferencesUiModule(contextProvider.get(), userRepositoryProvider.get(), optInPreferenceProviderProvider.get());
  }
}
