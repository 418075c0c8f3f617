package com.fensanix.user.di

/** Values the app sets at start-up for the user graph. */
object UserConstants {
    /** OAuth client ID of the app. */
    var clientId = ""
}
