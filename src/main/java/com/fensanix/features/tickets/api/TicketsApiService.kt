package com.fensanix.features.tickets.api

import com.fensanix.api.ApiResponse
import retrofit2.http.GET

/** The signed-in user's tickets (the token comes from the app's interceptors). */
interface TicketsApiService {

    @GET("user/tickets")
    suspend fun tickets(): ApiResponse<List<UserTicket>>
}
