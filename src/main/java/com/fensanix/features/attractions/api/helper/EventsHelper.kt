package com.fensanix.features.attractions.api.helper

import com.fensanix.features.attractions.api.Event
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/** Loads the What's On events. */
class EventsHelper @Inject constructor(private val api: AttractionsApiService) {

    /** Fetches the events; see [fetch] for the callbacks. */
    fun getEvents(scope: CoroutineScope, onSuccess: (List<Event>) -> Unit, onError: (String?, Boolean) -> Unit, onNetworkError: () -> Unit) =
        scope.fetch({ api.events() }, onSuccess, onError, onNetworkError)
}
