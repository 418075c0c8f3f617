package com.fensanix.moose.di

import android.content.Context
import com.fensanix.framework.di.UiModule

/** Departure boards. */
class DeparturesUiModule(context: Context) : UiModule(context)

/** The map. */
class ExploreUiModule(context: Context) : UiModule(context)

/** Saved places and stops. */
class FavouritesUiModule(context: Context) : UiModule(context)

/** Journey planning. */
class JourneyPlannerUiModule(context: Context) : UiModule(context)

/** A line's journey. */
class LineJourneyUiModule(context: Context) : UiModule(context)

/** Live buses. */
class LiveBusesUiModule(context: Context) : UiModule(context)

/** The lines list (timetables). */
class LinesUiModule(context: Context) : UiModule(context)

/** The services list. */
class ServicesUiModule(context: Context) : UiModule(context)
