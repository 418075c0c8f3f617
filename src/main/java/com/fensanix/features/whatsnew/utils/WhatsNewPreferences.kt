package com.fensanix.features.whatsnew.utils

import android.content.Context

/** Storage of the what's-new screens. */
class WhatsNewPreferences(context: Context) {
    val prefs = context.getSharedPreferences("whats_new", Context.MODE_PRIVATE)
}
