/*
 * Gives a Dagger Factory that, on each get, takes the current Context from its provider and has
 * the module build a RewardsUiModule.
 */
package com.fensanix.events.di;

import android.content.Context;
import com.fensanix.features.rewards.di.RewardsUiModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsModule_ProvidesRewardsUiModuleFactory {
  public static Factory<RewardsUiModule> create(EventsModule module, Provider<Context> contextProvider) {
    return () -> module.providesRewardsUiModule(contextProvider.get());
  }
}
