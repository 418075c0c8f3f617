package com.fensanix;

import com.fensanix.features.whatsnew.api.helper.ReleaseRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<ReleaseRepository> releaseRepositoryProvider;

  public LaunchActivity_MembersInjector(Provider<ReleaseRepository> releaseRepositoryProvider) {
    this.releaseRepositoryProvider = releaseRepositoryProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<ReleaseRepository> releaseRepositoryProvider) {
    return new LaunchActivity_MembersInjector(releaseRepositoryProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    injectReleaseRepository(instance, releaseRepositoryProvider.get());
  }

  public static void injectReleaseRepository(LaunchActivity instance,
      ReleaseRepository releaseRepository) {
    instance.releaseRepository = releaseRepository;
  }
}
