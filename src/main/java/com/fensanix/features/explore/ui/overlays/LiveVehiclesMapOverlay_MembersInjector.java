/*
 * Sets the live vehicles overlay's injected fields, one static method per field: its vehicle,
 * shape and line providers, the map preferences and the vehicle marker renderer.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.api.preference.MapPreferences;
import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;

public final class LiveVehiclesMapOverlay_MembersInjector {
  /**
   * Each method writes the field directly with no check, so a null argument is stored as it is.
   */
  public static void injectVehiclesProvider(LiveVehiclesMapOverlay instance, VehiclesProvider vehiclesProvider) {
    instance.vehiclesProvider = vehiclesProvider;
  }

  public static void injectShapesProvider(LiveVehiclesMapOverlay instance, ShapesProvider shapesProvider) {
    instance.shapesProvider = shapesProvider;
  }

  public static void injectLinesProvider(LiveVehiclesMapOverlay instance, LinesProvider linesProvider) {
    instance.linesProvider = linesProvider;
  }

  public static void injectMapPrefs(LiveVehiclesMapOverlay instance, MapPreferences mapPrefs) {
    instance.mapPrefs = mapPrefs;
  }

  public static void injectMarkerRenderer(LiveVehiclesMapOverlay instance, VehicleMarkerRenderer markerRenderer) {
    instance.markerRenderer = markerRenderer;
  }
}
