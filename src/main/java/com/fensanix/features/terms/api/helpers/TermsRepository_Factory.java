/*
 * Makes a Dagger factory whose get builds a new TermsRepository on every call, taking both
 * dependencies from their providers at that moment.
 */
package com.fensanix.features.terms.api.helpers;

import com.fensanix.features.terms.api.preference.TermsPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsRepository_Factory {
  public static Factory<TermsRepository> create(Provider<TermsApiService> termsApiProvider, Provider<TermsPreference> termsPreferenceProvider) {
    return () -> new TermsRepository(termsApiProvider.get(), termsPreferenceProvider.get());
  }
}
