package com.fensanix.features.attractions.ui.activity;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttractionAccessibilityListActivity_MembersInjector implements MembersInjector<AttractionAccessibilityListActivity> {
  private final Provider<AttractionsHelper> attractionsHelperProvider;

  public AttractionAccessibilityListActivity_MembersInjector(Provider<AttractionsHelper> attractionsHelperProvider) {
    this.attractionsHelperProvider = attractionsHelperProvider;
  }

  public static MembersInjector<AttractionAccessibilityListActivity> create(Provider<AttractionsHelper> attractionsHelperProvider) {
    return new AttractionAccessibilityListActivity_MembersInjector(attractionsHelperProvider);
  }

  @Override
  public void injectMembers(AttractionAccessibilityListActivity instance) {
    injectAttractionsHelper(instance, attractionsHelperProvider.get());
  }

  public static void injectAttractionsHelper(AttractionAccessibilityListActivity instance, AttractionsHelper attractionsHelper) {
    instance.attractionsHelper = attractionsHelper;
  }
}
