package com.fensanix.features.search.ui.fragment;

import com.fensanix.features.search.api.SearchApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  private final Provider<Bus> ottoBusProvider;

  private final Provider<SearchApiService> searchApiServiceProvider;

  public SearchResultsFragment_MembersInjector(Provider<Bus> ottoBusProvider,
      Provider<SearchApiService> searchApiServiceProvider) {
    this.ottoBusProvider = ottoBusProvider;
    this.searchApiServiceProvider = searchApiServiceProvider;
  }

  public static MembersInjector<SearchResultsFragment> create(Provider<Bus> ottoBusProvider,
      Provider<SearchApiService> searchApiServiceProvider) {
    return new SearchResultsFragment_MembersInjector(ottoBusProvider, searchApiServiceProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    injectOttoBus(instance, ottoBusProvider.get());
    injectSearchApiService(instance, searchApiServiceProvider.get());
  }

  public static void injectOttoBus(SearchResultsFragment instance, Bus ottoBus) {
    instance.ottoBus = ottoBus;
  }

  public static void injectSearchApiService(SearchResultsFragment instance,
      SearchApiService searchApiService) {
    instance.searchApiService = searchApiService;
  }
}
