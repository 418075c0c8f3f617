/*
 * Declares what the Moose graph exposes and how to build it. The builder takes a context and a
 * MooseModule, and build() gives the component whose accessors the screens call.
 */
package com.fensanix.moose.di

import android.content.Context
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.search.di.SearchComponent
import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.features.services.api.repository.ServicesRepository

/**
 * The Moose graph: the journey and map screens' UI modules, the live vehicles overlay, the services
 * repository and the search screen's subcomponent.
 */
interface MooseComponent {
    /**
     * The UI module accessors below return whatever the MooseModule in use supplies for that
     * screen.
     */
    fun departuresUiModule(): DeparturesUiModule
    fun disruptionsUiModule(): DisruptionsUiModule
    fun exploreUiModule(): ExploreUiModule
    fun favouritesUiModule(): FavouritesUiModule
    fun journeyPlannerUiModule(): JourneyPlannerUiModule
    fun lineJourneyUiModule(): LineJourneyUiModule
    fun liveBusesUiModule(): LiveBusesUiModule
    fun searchUiModule(): SearchUiModule
    fun linesUiModule(): LinesUiModule
    fun servicesUiModule(): ServicesUiModule
    /**
     * Creates a search subcomponent that uses this graph's bus and search service.
     */
    fun searchComponent(): SearchComponent
    /**
     * The map overlay showing live vehicles.
     */
    fun liveVehiclesMapOverlay(): LiveVehiclesMapOverlay
    /**
     * Repository for the services list.
     */
    fun servicesRepository(): ServicesRepository

    interface Builder {
        /**
         * Required before build().
         */
        fun context(context: Context): Builder
        /**
         * Required before build(); the app's subclass goes here.
         */
        fun mooseModule(mooseModule: MooseModule): Builder
        fun build(): MooseComponent
    }
}
