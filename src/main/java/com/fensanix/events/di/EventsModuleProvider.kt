package com.fensanix.events.di

import android.content.Context

/** The application part that builds and holds the events graph. */
interface EventsModuleProvider {
    var eventsComponent: EventsComponent

    fun initEventsComponent()

    fun initEventsModule(): EventsModule
}

/** The app's events graph. */
fun eventsComponent(context: Context) = (context.applicationContext as EventsModuleProvider).eventsComponent

@JvmName("eventsComponentOf")
fun Context.eventsComponent() = eventsComponent(this)
