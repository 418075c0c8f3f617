package com.fensanix.framework.di

import android.content.Context
import com.fensanix.api.ApiResponseCallAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

/**
 * Network bindings shared by every feature graph: one OkHttp client with the app's interceptors and
 * the HAL API Retrofit at [FrameworkConstants.apiUrl].
 */
@Module
open class ApiModule {

    @Provides
    open fun providesOkHttpClientBuilder(context: Context): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .cache(File(context.cacheDir, "http").let { synchronized(caches) { caches.getOrPut(it) { Cache(it, 10L * 1024 * 1024) } } })
            .apply { FrameworkConstants.interceptors.forEach { addInterceptor(it) } }

    @Provides
    open fun providesHalApiOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

    @Provides
    open fun providesHalApiRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(FrameworkConstants.moshi))
        .addCallAdapterFactory(ApiResponseCallAdapterFactory())

    /** The base URL is read when the Retrofit is first built, so it follows a changed apiUrl until then. */
    @Provides
    open fun providesHalApiRetrofit(client: OkHttpClient, builder: Retrofit.Builder): Retrofit =
        builder.client(client).baseUrl(FrameworkConstants.apiUrl.trimEnd('/') + "/").build()

    /** One cache per directory, shared by every graph's client: OkHttp allows one cache on a directory at a time. */
    private companion object {
        val caches = mutableMapOf<File, Cache>()
    }
}
