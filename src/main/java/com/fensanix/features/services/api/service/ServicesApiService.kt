/*
 * Retrofit calls for a services categories document, one at a fixed relative path and one at a
 * link the caller passes.
 */
package com.fensanix.features.services.api.service

import com.fensanix.api.ApiResponse
import com.fensanix.features.services.api.JServiceListDocument
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The services categories of the JSON:API; needs [com.fensanix.api.ApiResponseCallAdapterFactory].
 */
interface ServicesApiService {

    @GET("network/categories")
    suspend fun getNetworkCategoriesDocument(): ApiResponse<JServiceListDocument>

    /**
     * An absolute href is used as given, while a relative one resolves against the Retrofit base
     * URL.
     */
    @GET
    suspend fun getNetworkCategoryDocument(@Url href: String): ApiResponse<JServiceListDocument>
}
