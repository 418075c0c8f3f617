/*
 * Provides a new ConfigRepository for each request, built on the graph's OkHttpClient.
 */
package com.fensanix.config.di

import com.fensanix.config.api.ConfigRepository
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
open class ConfigModule {

    @Provides
    fun providesConfigRepository(client: OkHttpClient) = ConfigRepository(client)
}
