package com.fensanix.events.di

import com.google.android.gms.maps.model.LatLng

/** Values the app gives the events module. */
object EventsConstants {
    /** Shows the way to a named place. */
    lateinit var directUserToLocation: (String, LatLng) -> Unit
}
