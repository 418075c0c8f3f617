package com.fensanix.features.tickets.api

/**
 * Where a ticket is in its life.
 */
enum class TicketStatus { ACTIVE, INACTIVE, EXPIRED }
