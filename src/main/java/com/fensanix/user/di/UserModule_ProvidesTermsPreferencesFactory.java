/*
 * Returns a Factory that, on each get(), takes a Context from the provider and passes it to
 * UserModule.providesTermsPreferences; nothing is cached here.
 */
package com.fensanix.user.di;

import android.content.Context;
import com.fensanix.features.terms.api.preference.TermsPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesTermsPreferencesFactory {
  public static Factory<TermsPreference> create(UserModule module, Provider<Context> contextProvider) {
    return () -> module.providesTermsPreferences(contextProvider.get());
  }
}
