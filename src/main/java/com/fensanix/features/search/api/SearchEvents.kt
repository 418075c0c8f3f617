package com.fensanix.features.search.api

import com.google.android.gms.maps.model.LatLng

/** The search box's text; null before anything is typed or passed in. */
class SearchTermChangedEvent(val searchTerm: String?)

/** A picked row: the user's location ([myLocation]) or a [searchResult], at list [position]. */
class SearchResultSelectedEvent(
    val myLocation: Boolean,
    val position: Int,
    val userLocation: LatLng?,
    val searchResult: SearchResult?
)

/** A failed search; [error] is the server's message, if it gave one. */
class SearchErrorEvent(val error: String?)

/** A search that could not reach the server. */
class NetworkErrorEvent

/** The feedback row was picked; [debugInformation] describes the search. */
class SearchFeedbackSelectedEvent(val debugInformation: String)
