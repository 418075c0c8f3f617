/*
 * Returns a Factory that, on each get(), takes a Context and a UserRepository from their
 * providers, in that order, and passes them to UserModule.providesAccountUiModule; nothing is
 * cached here.
 */
package com.fensanix.user.di;

import android.content.Context;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.account.di.AccountUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesAccountUiModuleFactory {
  public static Factory<AccountUiModule> create(UserModule module, Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return () -> module.providesAccountUiModule(contextProvider.get(), userRepositoryProvider.get());
  }
}
