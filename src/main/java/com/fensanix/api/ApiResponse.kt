package com.fensanix.api

/**
 * The outcome of an API call: the parsed body, or the HTTP status (0 when no response arrived).
 */
sealed class ApiResponse<out T> {
    data class Success<T>(val data: T) : ApiResponse<T>()
    data class Error(val code: Int, val message: String?) : ApiResponse<Nothing>()
}
