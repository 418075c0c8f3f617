package com.fensanix.puffin.di

import android.content.Context
import com.google.android.gms.maps.model.LatLng

/** Values the app sets for the ticketing screens. */
object PuffinConstants {
    /** Stripe publishable key of the payment screens. */
    var stripe: String? = null

    var googlePay = false

    /** Shows the user the way to a named place. */
    var directUserToLocation: (String, LatLng) -> Unit = { _, _ -> }

    /** Keeps [key] for the payment screens. */
    fun setStripe(key: String?, context: Context) {
        stripe = key
    }
}
