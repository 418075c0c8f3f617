package com.fensanix.features.search.api

import retrofit2.http.GET
import retrofit2.http.Query

/** Place search of the HAL API. */
interface SearchApiService {
    @GET("search")
    suspend fun search(@Query("q") term: String): List<SearchResult>
}
