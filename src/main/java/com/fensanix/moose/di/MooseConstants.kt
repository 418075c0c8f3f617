package com.fensanix.moose.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import com.google.android.gms.maps.model.LatLng

/**
 * Values and helpers the app sets up for the Moose screens.
 */
object MooseConstants {
    /** Layout of the advert on the search page; 0 for none. */
    var searchAdvertLayout = 0

    /** Fills the inflated advert: the activity, the advert's container and the page's name. */
    var setUpSearchAdvertHelper: (Activity, ViewGroup, String) -> Unit = { _, _, _ -> }

    var removeSearchAdvertHelper: () -> Unit = {}

    /** Shows [locationName] at [location] in a maps app. */
    fun directUserToLocation(context: Context, locationName: String, location: LatLng) {
        val at = "${location.latitude},${location.longitude}"
        val uri = Uri.parse("geo:$at?q=" + Uri.encode("$at($locationName)"))
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
