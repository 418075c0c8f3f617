/*
 * Wraps the module's OkHttpClient provision as a Dagger factory that takes a builder from its
 * provider on each get and builds a client.
 */
package com.fensanix.framework.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesHalApiOkHttpClientFactory {
  public static Factory<OkHttpClient> create(ApiModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return () -> module.providesHalApiOkHttpClient(builderProvider.get());
  }
}
