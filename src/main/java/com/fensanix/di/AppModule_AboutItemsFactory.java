/*
 * A Factory that calls AppModule.aboutItems on each get, so every get returns a new list.
 */
package com.fensanix.di;

import com.fensanix.api.model.AboutItem;
import java.util.ArrayList;

import dagger.internal.Factory;

public final class AppModule_AboutItemsFactory {
  public static Factory<ArrayList<AboutItem>> create(AppModule module) {
    return () -> module.aboutItems();
  }
}
