/*
 * Supplies the app graph's networking and UI objects: a Retrofit builder with a Moshi converter, a
 * Retrofit made from it and the OkHttpClient, the release API service created from that Retrofit,
 * an empty settings list, and one UI module per feature, each made from the Context.
 */
package com.fensanix.di

import android.content.Context
import com.fensanix.api.model.AboutItem
import com.fensanix.features.about.di.AboutUiModule
import com.fensanix.features.licence.di.LicenceUiModule
import com.fensanix.features.offboarding.di.DecommissionedUiModule
import com.fensanix.features.update.di.UpdateUiModule
import com.fensanix.features.whatsnew.api.helper.ReleaseApiService
import com.fensanix.features.whatsnew.di.WhatsNewUiModule
import com.fensanix.framework.di.FrameworkConstants
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
open class AppModule {

    /** Plain JSON API; the Retrofit gets its client in [providesRetrofit]. */
    @Provides
    @Suppress("UNUSED_PARAMETER")
    fun providesRetrofitBuilder(builder: OkHttpClient.Builder): Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(FrameworkConstants.moshi))

    /**
     * trimEnd plus one slash leaves exactly one trailing slash, which Retrofit requires of a base
     * URL: "…/api//" and "…/api" both become "…/api/".
     */
    @Provides
    fun providesRetrofit(client: OkHttpClient, builder: Retrofit.Builder): Retrofit =
        builder.client(client).baseUrl(FrameworkConstants.apiUrl.trimEnd('/') + "/").build()

    /**
     * Retrofit builds the service as a proxy over ReleaseApiService's annotated methods.
     */
    @Provides
    fun providesReleaseApiService(retrofit: Retrofit): ReleaseApiService = retrofit.create(ReleaseApiService::class.java)

    /** The settings list, filled by the application's setupAboutItems. */
    @Provides
    fun aboutItems() = ArrayList<AboutItem>()

    @Provides
    fun providesAppUiModule(context: Context) = AppUiModule(context)

    @Provides
    fun providesDecommissionedUiModule(context: Context) = DecommissionedUiModule(context)

    @Provides
    fun providesUpdateUiModule(context: Context) = UpdateUiModule(context)

    @Provides
    fun providesWhatsNewUiModule(context: Context) = WhatsNewUiModule(context)

    @Provides
    fun providesLicenceUiModule(context: Context) = LicenceUiModule(context)

    @Provides
    fun providesAboutUiModule(context: Context) = AboutUiModule(context)
}
