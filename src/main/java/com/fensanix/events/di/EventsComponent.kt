/*
 * Declares the events dependency graph: it hands out the attractions and rewards UI modules, the
 * events module and the attractions and rewards subgraphs, and fills AdvertHelper's injected
 * field. The Builder takes a Context and an EventsModule before build returns the graph.
 */
package com.fensanix.events.di

import android.content.Context
import com.fensanix.events.util.AdvertHelper
import com.fensanix.features.attractions.di.AttractionsComponent
import com.fensanix.features.attractions.di.AttractionsUiModule
import com.fensanix.features.rewards.di.RewardsComponent
import com.fensanix.features.rewards.di.RewardsUiModule

/** The events graph: the What's On and rewards screens and their helpers. */
interface EventsComponent {
    fun attractionsUiModule(): AttractionsUiModule
    fun rewardsUiModule(): RewardsUiModule
    fun eventsModule(): EventsModule
    fun inject(advertHelper: AdvertHelper)
    fun rewardsComponent(): RewardsComponent
    fun attractionsComponent(): AttractionsComponent

    interface Builder {
        fun context(context: Context): Builder
        fun eventsModule(eventsModule: EventsModule): Builder
        fun build(): EventsComponent
    }
}
