/*
 * Returns a Factory that, on each get(), takes a Context and a UserRepository from their
 * providers, in that order, and passes them to UserModule.providesLoginUiModule; nothing is cached
 * here.
 */
package com.fensanix.user.di;

import android.content.Context;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.login.di.LoginUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesLoginUiModuleFactory {
  public static Factory<LoginUiModule> create(UserModule module, Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return () -> module.providesLoginUiModule(contextProvider.get(), userRepositoryProvider.get());
  }
}
