package com.fensanix.moose.di

import android.content.Context
import com.fensanix.features.explore.di.ExploreModule

/**
 * Implemented by the application, which builds and holds the Moose graph.
 */
interface MooseModuleProvider {
    var mooseComponent: MooseComponent

    fun initMooseComponent()

    fun initMooseModule(): MooseModule

    fun provideExploreModule(): ExploreModule
}

/** The application's Moose graph. */
fun mooseComponent(context: Context) = (context.applicationContext as MooseModuleProvider).mooseComponent
