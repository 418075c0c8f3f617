package com.fensanix.events.di;

import android.content.Context;
import com.fensanix.features.rewards.di.RewardsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidesRewardsUiModuleFactory implements Factory<RewardsUiModule> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  public EventsModule_ProvidesRewardsUiModuleFactory(EventsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RewardsUiModule get() {
    return Preconditions.checkNotNull(module.providesRewardsUiModule(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvidesRewardsUiModuleFactory create(EventsModule module, Provider<Context> contextProvider) {
    return new EventsModule_ProvidesRewardsUiModuleFactory(module, contextProvider);
  }
}
