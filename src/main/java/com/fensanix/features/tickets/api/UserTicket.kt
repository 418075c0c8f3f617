package com.fensanix.features.tickets.api

import org.joda.time.DateTime

/**
 * A ticket the user holds, with the state its row and screens show.
 */
data class UserTicket(
    val id: String,
    val isAvailable: Boolean,
    val isActivated: Boolean,
    val isExpired: Boolean,
    val verificationRequirements: List<String> = emptyList(),
    val activateScheduleDescription: String? = null,
    val topup: Topup = Topup(),
    val wordsOfTheDay: List<Word> = emptyList(),
    val title: String = "",
    val barcode: UserTicketBarcode? = null,
    val activatedAt: DateTime? = null,
) {
    /**
     * The validity period bought for the ticket.
     */
    data class Topup(val startDate: DateTime? = null, val endDate: DateTime? = null)

    val statusForTicket: TicketStatus
        get() = when {
            isActivated -> TicketStatus.ACTIVE
            isExpired -> TicketStatus.EXPIRED
            else -> TicketStatus.INACTIVE
        }

    fun hasVerificationRequirements() = verificationRequirements.isNotEmpty()

    /**
     * True for an available, unused ticket with nothing left to verify or wait for.
     */
    fun canActivate() = isAvailable && !isActivated && !isExpired && !hasVerificationRequirements() &&
            activateScheduleDescription.isNullOrBlank() && topup.startDate?.isAfterNow != true
}
