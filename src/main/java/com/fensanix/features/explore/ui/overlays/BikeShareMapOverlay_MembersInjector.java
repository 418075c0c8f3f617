/*
 * Injects the map preferences, bike-share helper and marker renderer into a BikeShareMapOverlay
 * with Dagger. The constructor stores one Provider for each, and injectMembers fetches a value
 * from each in turn and hands it to a static setter that writes the overlay's field. The fields
 * must be visible from this package for those direct writes to compile. The setters can also be
 * used one at a time to swap a single dependency.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.api.preference.MapPreferences;
import com.fensanix.features.explore.api.helper.BikeShareHelper;
import com.fensanix.moose.ui.markers.MicroMobilityRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BikeShareMapOverlay_MembersInjector implements MembersInjector<BikeShareMapOverlay> {
  private final Provider<MapPreferences> mapPrefsProvider;

  /**
   * The provider is named apiHelper here, and its value lands in the overlay's apiHelper field.
   */
  private final Provider<BikeShareHelper> apiHelperProvider;

  private final Provider<MicroMobilityRenderer> rendererProvider;

  public BikeShareMapOverlay_MembersInjector(Provider<MapPreferences> mapPrefsProvider,
      Provider<BikeShareHelper> apiHelperProvider,
      Provider<MicroMobilityRenderer> rendererProvider) {
    this.mapPrefsProvider = mapPrefsProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.rendererProvider = rendererProvider;
  }

  public static MembersInjector<BikeShareMapOverlay> create(
      Provider<MapPreferences> mapPrefsProvider, Provider<BikeShareHelper> apiHelperProvider,
      Provider<MicroMobilityRenderer> rendererProvider) {
    return new BikeShareMapOverlay_MembersInjector(mapPrefsProvider, apiHelperProvider, rendererProvider);
  }

  @Override
  public void injectMembers(BikeShareMapOverlay instance) {
    // The preferences are set first, then the helper, then the renderer. Each get() is a fresh
    // request to its provider.
    injectMapPrefs(instance, mapPrefsProvider.get());
    injectApiHelper(instance, apiHelperProvider.get());
    injectRenderer(instance, rendererProvider.get());
  }

  public static void injectMapPrefs(BikeShareMapOverlay instance, MapPreferences mapPrefs) {
    instance.mapPrefs = mapPrefs;
  }

  public static void injectApiHelper(BikeShareMapOverlay instance, BikeShareHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }

  public static void injectRenderer(BikeShareMapOverlay instance, MicroMobilityRenderer renderer) {
    instance.renderer = renderer;
  }
}
