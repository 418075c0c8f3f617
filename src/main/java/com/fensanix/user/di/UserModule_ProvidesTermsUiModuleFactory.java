/*
 * Returns a Factory that, on each get(), takes a Context from the provider and passes it to
 * UserModule.providesTermsUiModule; nothing is cached here.
 */
package com.fensanix.user.di;

import android.content.Context;
import com.fensanix.features.terms.di.TermsUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesTermsUiModuleFactory {
  public static Factory<TermsUiModule> create(UserModule module, Provider<Context> contextProvider) {
    return () -> module.providesTermsUiModule(contextProvider.get());
  }
}
