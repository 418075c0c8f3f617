package com.fensanix.api.model

/** A load failed; [error] is the message to show, if any. */
class ErrorEvent(val error: String?)

/** A load failed for want of a connection. */
class NetworkErrorEvent

/** The What's On search box now holds [searchTerm] (empty when cleared). */
class SearchTermChangedEvent(val searchTerm: String)
