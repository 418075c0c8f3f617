package com.fensanix.features.terms.api.preference

import android.content.Context
import android.content.SharedPreferences

/** Where the terms the user accepted are stored. */
class TermsPreference(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("terms", Context.MODE_PRIVATE)
}
