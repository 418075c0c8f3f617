/*
 * Wraps the module's OkHttp builder provision as a Dagger factory that resolves the context from
 * its provider on each get call.
 */
package com.fensanix.framework.di;

import android.content.Context;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesOkHttpClientBuilderFactory {
  public static Factory<OkHttpClient.Builder> create(ApiModule module, Provider<Context> contextProvider) {
    return () -> module.providesOkHttpClientBuilder(contextProvider.get());
  }
}
