/*
 * Dagger members injector for SearchActivity. It keeps a provider of the Otto bus, and
 * injectMembers takes one bus from it and writes that bus into the activity's field.
 */
package com.fensanix.features.search.ui.activity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<Bus> ottoBusProvider;

  public SearchActivity_MembersInjector(Provider<Bus> ottoBusProvider) {
    this.ottoBusProvider = ottoBusProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<Bus> ottoBusProvider) {
    return new SearchActivity_MembersInjector(ottoBusProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The bus is fetched from the provider at injection time, not when the injector is built.
    injectOttoBus(instance, ottoBusProvider.get());
  }

  public static void injectOttoBus(SearchActivity instance, Bus ottoBus) {
    instance.ottoBus = ottoBus;
  }
}
