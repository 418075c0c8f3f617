package com.fensanix.puffin.di

import android.content.Context
import com.fensanix.features.tickets.di.TicketsModule

/** Implemented by the application that builds the ticketing graph. */
interface PuffinModuleProvider {
    var puffinComponent: PuffinComponent

    fun initPuffinComponent()

    fun initPuffinModule(): PuffinModule

    /** The tickets module the graph takes its tickets UI module from. */
    fun provideTicketsModule(): TicketsModule
}

/** The application's ticketing graph. */
fun puffinComponent(context: Context) = (context.applicationContext as PuffinModuleProvider).puffinComponent

@JvmName("puffinComponentOf")
fun Context.puffinComponent() = puffinComponent(this)
