package com.fensanix.features.services.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.features.services.api.JServiceList
import com.fensanix.features.services.api.service.ServicesApiService
import com.fensanix.framework.di.JsonApi
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ServicesRepository @Inject constructor(
    @JsonApi val api: ServicesApiService,
    @SharedAppScope val externalScope: CoroutineScope,
) {
    sealed class Request {
        data class Category(val href: String) : Request()
    }

    sealed class Result {
        data class Category(
            val requestHref: String,
            val serviceList: JServiceList,
            val included: List<Any>,
        ) : Result()
        data class Error(val apiError: ApiResponse.Error) : Result()
    }

    // Not a state flow: every trigger reaches every collector, none is dropped for a later one.
    private val _requestTrigger = MutableSharedFlow<Request>()
    private val _categoriesSharedFlows = mutableMapOf<String, Flow<Result>>()

    /**
     * A null href refreshes "/", matching the key categoriesFlow uses for null.
     */
    fun refresh(listHref: String? = null) {
        externalScope.launch {
            _requestTrigger.emit(Request.Category(listHref ?: "/"))
        }
    }

    fun categoriesFlow(listHref: String? = null): Flow<Result> {
        val key = listHref ?: "/"
        // Each href gets one shared flow, reused by every later call with the same href.
        return _categoriesSharedFlows.getOrPut(key) {
            // Only triggers for this href reach here, and a newer one cancels a fetch still running.
            // Subscribing asks for this href, so the first fetch needs no trigger from outside.
            val innerFlow = _requestTrigger.onSubscription { emit(Request.Category(key)) }
                .filter { it is Request.Category && it.href == key }.transformLatest {
                    // "/" asks for the whole category list; any other href fetches that one
                    // category document.
                    val result = if (key != "/") api.getNetworkCategoryDocument(key) else api.getNetworkCategoriesDocument()
                    // A response that is neither Success nor Error emits nothing.
                    if (result is ApiResponse.Success) {
                        emit(
                            Result.Category(
                                requestHref = key,
                                serviceList = result.data.data!!,
                                included = result.data.included ?: emptyList()
                            )
                        )
                    } else if (result is ApiResponse.Error) {
                        emit(Result.Error(result))
                    }
                }
            // Eagerly keeps this flow collecting in externalScope for the life of that scope, and
            // replay = 1 gives later collectors the last result.
            innerFlow.shareIn(externalScope, SharingStarted.Eagerly, replay = 1)
        }
    }
}
