package com.fensanix.features.tickets.api

import org.joda.time.DateTime

/** A ticket's barcode, in one of the kinds [com.fensanix.features.tickets.ui.view.BarcodeView] draws. */
sealed class UserTicketBarcode

/** A QR code of [payload] signed with the key valid now. */
class TicketerBarcode(val payload: String, val keys: List<TicketerKey>) : UserTicketBarcode()

/** A signing key of a [TicketerBarcode], valid from [validFrom] until [validTo]. */
class TicketerKey(val key: String, val validFrom: DateTime, val validTo: DateTime)

/** An Aztec code of [payload] and the ticket's activation time. */
class InitBarcode(val payload: String) : UserTicketBarcode()

/** A QR code naming the passenger and the ticket. */
class PassengerBarcode(val passengerId: String, val ticketId: String) : UserTicketBarcode()
