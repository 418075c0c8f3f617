package com.fensanix.di;

import com.fensanix.api.model.AboutItem;
import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_AboutItemsFactory implements Factory<ArrayList<AboutItem>> {
  private final AppModule module;

  public AppModule_AboutItemsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<AboutItem> get() {
    return Preconditions.checkNotNull(module.aboutItems(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_AboutItemsFactory create(AppModule module) {
    return new AppModule_AboutItemsFactory(module);
  }
}
