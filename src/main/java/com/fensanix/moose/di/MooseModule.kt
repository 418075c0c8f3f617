/*
 * Provider methods the Moose graph calls for its UI modules, the search bus and the search and
 * services API services. Each method is open, so the app's subclass can swap any binding.
 */
package com.fensanix.moose.di

import android.content.Context
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.search.api.SearchApiService
import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.features.services.api.service.ServicesApiService
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.JsonApi
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The Moose bindings; the app returns its own subclass from initMooseModule.
 */
@Module
open class MooseModule {
    /**
     * Each UI module provider below creates a new instance per call from the given context.
     */
    @Provides
    open fun providesDeparturesUiModule(context: Context) = DeparturesUiModule(context)

    /**
     * Returns the base disruptions module; an override can return a subclass of it instead.
     */
    @Provides
    open fun providesDisruptionsUiModule(context: Context) = DisruptionsUiModule(context)

    @Provides
    open fun providesExploreUiModule(context: Context) = ExploreUiModule(context)

    @Provides
    open fun providesFavouritesUiModule(context: Context) = FavouritesUiModule(context)

    @Provides
    open fun providesJourneyPlannerUiModule(context: Context) = JourneyPlannerUiModule(context)

    @Provides
    open fun providesLineJourneyUiModule(context: Context) = LineJourneyUiModule(context)

    @Provides
    open fun providesLiveBusesUiModule(context: Context) = LiveBusesUiModule(context)

    /**
     * The search screen's UI module.
     */
    @Provides
    open fun providesSearchUiModule(context: Context) = SearchUiModule(context)

    @Provides
    open fun providesLinesUiModule(context: Context) = LinesUiModule(context)

    @Provides
    open fun providesServicesUiModule(context: Context) = ServicesUiModule(context)

    /** The bus the search screen and its pages talk over. */
    @Provides
    @FeatureScope
    open fun providesSearchBus() = Bus()

    /**
     * Builds a search API service from the given Retrofit; the caller decides whether that service
     * is cached.
     */
    @Provides
    open fun providesSearchApiService(retrofit: Retrofit): SearchApiService = retrofit.create(SearchApiService::class.java)

    /**
     * Marked with the JsonApi qualifier and built from the Retrofit it is given.
     */
    @Provides
    @JsonApi
    open fun providesServicesApiService(retrofit: Retrofit): ServicesApiService = retrofit.create(ServicesApiService::class.java)
}
