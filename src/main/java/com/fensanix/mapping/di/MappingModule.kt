/*
 * Dagger bindings for the location repository.
 */
package com.fensanix.mapping.di

import android.content.Context
import com.fensanix.mapping.api.repository.LocationRepository
import dagger.Module
import dagger.Provides

/** Location bindings. */
@Module
open class MappingModule {

    /**
     * Unscoped, so each injection gets a new repository.
     */
    @Provides
    fun providesLocationRepository(context: Context) = LocationRepository(context)
}
