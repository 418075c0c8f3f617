package com.fensanix.features.explore.api

import com.fensanix.api.VehicleFeature
import com.fensanix.features.lines.api.Line
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The API's lines and live vehicles.
 */
interface LiveVehiclesService {
    @GET("network/lines")
    suspend fun lines(): List<Line>

    /** [href] is e.g. `network/vehicles?lines[]=a&lines[]=b`. */
    @GET
    suspend fun vehicles(@Url href: String): List<VehicleFeature>
}
