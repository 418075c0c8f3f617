package com.fensanix.features.tickets.di

import android.content.Context
import dagger.Module
import dagger.Provides

/** Provides the tickets UI module; an app may override it through PuffinModuleProvider.provideTicketsModule. */
@Module
open class TicketsModule {

    @Provides
    open fun providesTicketsUiModule(context: Context) = TicketsUiModule(context)
}
