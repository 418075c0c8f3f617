/*
 * Supplies OptInPreferenceProvider to the injection graph from a user repository provider and a
 * user preference API provider.
 */
package com.fensanix.features.preferences.api.provider;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.preferences.api.service.UserPreferenceApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInPreferenceProvider_Factory {
  public static Factory<OptInPreferenceProvider> create(Provider<UserRepository> userRepositoryProvider, Provider<UserPreferenceApiService> userPreferenceApiProvider) {
    // Each get builds a new provider from fresh reads of both.
    return () -> new OptInPreferenceProvider(userRepositoryProvider.get(), userPreferenceApiProvider.get());
  }
}
