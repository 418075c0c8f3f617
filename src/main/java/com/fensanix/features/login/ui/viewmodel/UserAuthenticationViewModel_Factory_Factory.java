/*
 * Supplies the authentication view model factory to the injection graph from three providers.
 */
package com.fensanix.features.login.ui.viewmodel;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.preferences.api.service.UserPreferenceApiService;
import com.fensanix.features.terms.api.helpers.TermsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAuthenticationViewModel_Factory_Factory {
  public static Factory<UserAuthenticationViewModel.Factory> create(Provider<UserRepository> userRepositoryProvider, Provider<TermsRepository> termsRepositoryProvider, Provider<UserPreferenceApiService> userPreferenceApiProvider) {
    // Each get reads all three providers again and builds a new factory; nothing is cached between
    // calls.
    return () -> new UserAuthenticationViewModel.Factory(userRepositoryProvider.get(), termsRepositoryProvider.get(), userPreferenceApiProvider.get());
  }
}
