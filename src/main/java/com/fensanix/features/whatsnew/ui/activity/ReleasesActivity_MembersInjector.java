package com.fensanix.features.whatsnew.ui.activity;

import com.fensanix.features.whatsnew.api.helper.ReleaseRepository;
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleasesActivity_MembersInjector implements MembersInjector<ReleasesActivity> {
  private final Provider<WhatsNewPreferences> preferencesProvider;

  private final Provider<ReleaseRepository> releaseRepositoryProvider;

  public ReleasesActivity_MembersInjector(Provider<WhatsNewPreferences> preferencesProvider,
      Provider<ReleaseRepository> releaseRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.releaseRepositoryProvider = releaseRepositoryProvider;
  }

  public static MembersInjector<ReleasesActivity> create(
      Provider<WhatsNewPreferences> preferencesProvider,
      Provider<ReleaseRepository> releaseRepositoryProvider) {
    return new ReleasesActivity_MembersInjector(preferencesProvider, releaseRepositoryProvider);
  }

  @Override
  public void injectMembers(ReleasesActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectReleaseRepository(instance, releaseRepositoryProvider.get());
  }

  public static void injectPreferences(ReleasesActivity instance, WhatsNewPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectReleaseRepository(ReleasesActivity instance,
      ReleaseRepository releaseRepository) {
    instance.releaseRepository = releaseRepository;
  }
}
