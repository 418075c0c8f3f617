/*
 * Supplies the events graph's bindings: the attractions and rewards UI modules, each built from
 * the graph's Context, and the attractions and rewards API services, each created by the Retrofit
 * the graph supplies. The class is open so a subclass can override providers, and no provider
 * carries a scope annotation.
 */
package com.fensanix.events.di

import android.content.Context
import com.fensanix.features.attractions.api.helper.AttractionsApiService
import com.fensanix.features.attractions.di.AttractionsUiModule
import com.fensanix.features.rewards.api.helper.RewardsApiService
import com.fensanix.features.rewards.di.RewardsUiModule
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/** The events graph's UI modules and API services (from the HAL Retrofit). */
@Module
open class EventsModule {

    @Provides
    fun providesAttractionsUiModule(context: Context) = AttractionsUiModule(context)

    @Provides
    fun providesRewardsUiModule(context: Context) = RewardsUiModule(context)

    @Provides
    fun providesAttractionsApiService(retrofit: Retrofit): AttractionsApiService = retrofit.create(AttractionsApiService::class.java)

    @Provides
    fun providesRewardsApiService(retrofit: Retrofit): RewardsApiService = retrofit.create(RewardsApiService::class.java)
}
