/*
 * Static setters that write the Otto bus and the search API service into SearchResultsFragment's
 * injected fields, one field per call.
 */
package com.fensanix.features.search.ui.fragment;

import com.fensanix.features.search.api.SearchApiService;
import com.squareup.otto.Bus;

public final class SearchResultsFragment_MembersInjector {
  public static void injectOttoBus(SearchResultsFragment instance, Bus ottoBus) {
    instance.ottoBus = ottoBus;
  }

  public static void injectSearchApiService(SearchResultsFragment instance,
      SearchApiService searchApiService) {
    instance.searchApiService = searchApiService;
  }
}
