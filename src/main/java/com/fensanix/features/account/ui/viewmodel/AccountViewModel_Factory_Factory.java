/*
 * Gives a Dagger Factory that builds a new AccountViewModel.Factory on each get, pulling a
 * UserRepository and a UserPreferenceApiService from their providers at that moment.
 */
package com.fensanix.features.account.ui.viewmodel;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.preferences.api.service.UserPreferenceApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory_Factory {
  public static Factory<AccountViewModel.Factory> create(Provider<UserRepository> userRepositoryProvider, Provider<UserPreferenceApiService> userPreferenceApiProvider) {
    return () -> new AccountViewModel.Factory(userRepositoryProvider.get(), userPreferenceApiProvider.get());
  }
}
