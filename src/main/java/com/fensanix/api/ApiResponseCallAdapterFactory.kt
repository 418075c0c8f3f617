/*
 * Lets Retrofit services return ApiResponse values by wrapping each Call. get accepts only types
 * of the form Call<ApiResponse<X>>, has Retrofit convert bodies as X, and adapts every call into
 * ApiResponseCall. That wrapper delivers non-2xx statuses, null bodies and IOExceptions as
 * successful Retrofit responses carrying an Error, so only other throwables reach the caller as
 * failures.
 */
package com.fensanix.api

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets Retrofit services return [ApiResponse] (from suspend functions): HTTP errors, empty
 * bodies and I/O failures become [ApiResponse.Error] instead of exceptions.
 */
class ApiResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null makes Retrofit try its other adapter factories; a raw Call with no type
        // argument is declined too.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != ApiResponse::class.java || responseType !is ParameterizedType) return null
        // For Call<ApiResponse<User>>, bodyType is User, the type the converter must parse.
        val bodyType = getParameterUpperBound(0, responseType)
        return object : CallAdapter<Any, Call<ApiResponse<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResponse<Any>> = ApiResponseCall(call)
        }
    }
}

private class ApiResponseCall<T : Any>(private val delegate: Call<T>) : Call<ApiResponse<T>> {

    private fun wrap(response: Response<T>): Response<ApiResponse<T>> {
        val body = response.body()
        return Response.success(when {
            // Status is checked before body: a 404 gives Error(404, message), and a 204 with no
            // body gives Error(204, "Empty body").
            !response.isSuccessful -> ApiResponse.Error(response.code(), response.message())
            body == null -> ApiResponse.Error(response.code(), "Empty body")
            else -> ApiResponse.Success(body)
        })
    }

    override fun execute(): Response<ApiResponse<T>> = try {
        wrap(delegate.execute())
    } catch (e: IOException) {
        // Code 0 marks that no HTTP response arrived; non-IO exceptions are not caught and reach
        // the caller.
        Response.success(ApiResponse.Error(0, e.message))
    }

    override fun enqueue(callback: Callback<ApiResponse<T>>) = delegate.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) =
            callback.onResponse(this@ApiResponseCall, wrap(response))

        override fun onFailure(call: Call<T>, t: Throwable) =
            if (t is IOException) callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.Error(0, t.message)))
            else callback.onFailure(this@ApiResponseCall, t)
    })

    /**
     * The clone is wrapped again, so a retried call keeps the ApiResponse mapping.
     */
    override fun clone(): Call<ApiResponse<T>> = ApiResponseCall(delegate.clone())
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
