package com.fensanix.features.attractions.api.helper

import com.fensanix.features.attractions.api.Attraction
import com.fensanix.framework.di.FrameworkConstants
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/** Loads the What's On attractions. */
class AttractionsHelper @Inject constructor(private val api: AttractionsApiService) {

    fun getAttractions(scope: CoroutineScope, onSuccess: (List<Attraction>) -> Unit, onError: (String?, Boolean) -> Unit, onNetworkError: () -> Unit) =
        scope.fetch({ api.attractions() }, onSuccess, onError, onNetworkError)
}

/**
 * Runs [call] in [this] scope and hands on its result; an HTTP error gives the body's "message" and
 * "alert" (whether to show it as an alert), a connection failure [onNetworkError].
 */
internal fun <T> CoroutineScope.fetch(call: suspend () -> T, onSuccess: (T) -> Unit, onError: (String?, Boolean) -> Unit, onNetworkError: () -> Unit) = launch {
    val result = try {
        call()
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is HttpException -> {
                val body = runCatching { FrameworkConstants.moshi.adapter(Map::class.java).fromJson(e.response()!!.errorBody()!!.string()) }.getOrNull()
                onError(body?.get("message") as? String, body?.get("alert") == true)
            }
            is IOException -> if (e is JsonEncodingException) onError(null, false) else onNetworkError()
            else -> onError(null, false)
        }
        return@launch
    }
    onSuccess(result)
}
