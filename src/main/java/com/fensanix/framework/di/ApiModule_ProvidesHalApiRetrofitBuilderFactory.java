/*
 * Wraps the module's Retrofit builder provision as a Dagger factory; each get asks the module
 * anew.
 */
package com.fensanix.framework.di;

import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class ApiModule_ProvidesHalApiRetrofitBuilderFactory {
  public static Factory<Retrofit.Builder> create(ApiModule module) {
    return () -> module.providesHalApiRetrofitBuilder();
  }
}
