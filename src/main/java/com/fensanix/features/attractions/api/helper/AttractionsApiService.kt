package com.fensanix.features.attractions.api.helper

import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.Event
import retrofit2.http.GET

/** The What's On API (from the HAL Retrofit). */
interface AttractionsApiService {
    @GET("events")
    suspend fun events(): List<Event>

    @GET("attractions")
    suspend fun attractions(): List<Attraction>
}
