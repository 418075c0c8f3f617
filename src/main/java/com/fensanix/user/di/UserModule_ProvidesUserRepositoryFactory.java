/*
 * Returns a Factory that, on each get(), asks the token preference, login API and account API
 * providers for values, in argument order, and passes them to UserModule.providesUserRepository.
 * Nothing is stored here, so any reuse of instances depends on the providers and the module.
 */
package com.fensanix.user.di;

import com.fensanix.api.preference.OAuthTokenPreference;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.account.api.AccountApiService;
import com.fensanix.features.login.api.helper.LoginApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesUserRepositoryFactory {
  public static Factory<UserRepository> create(UserModule module, Provider<OAuthTokenPreference> preferenceProvider, Provider<LoginApiService> loginApiProvider, Provider<AccountApiService> accountApiProvider) {
    return () -> module.providesUserRepository(preferenceProvider.get(), loginApiProvider.get(), accountApiProvider.get());
  }
}
