/*
 * Returns a Factory that, on each get(), takes a Context from the provider and passes it to
 * UserModule.providesOAuthTokenPreferences; nothing is cached here.
 */
package com.fensanix.user.di;

import android.content.Context;
import com.fensanix.api.preference.OAuthTokenPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesOAuthTokenPreferencesFactory {
  public static Factory<OAuthTokenPreference> create(UserModule module, Provider<Context> contextProvider) {
    return () -> module.providesOAuthTokenPreferences(contextProvider.get());
  }
}
