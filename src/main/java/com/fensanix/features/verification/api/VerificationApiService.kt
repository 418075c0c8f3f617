package com.fensanix.features.verification.api

import com.fensanix.api.ApiResponse
import retrofit2.http.GET

/** The signed-in user's verification picture: its URL, relative to the API, and whether it is verified. */
interface VerificationApiService {

    @GET("user/verification")
    suspend fun picture(): ApiResponse<VerificationPicture>
}

data class VerificationPicture(val url: String? = null, val verified: Boolean = false)
