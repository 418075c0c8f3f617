package com.fensanix.api.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default shared preferences file.
 */
val Context.createPreferences: SharedPreferences
    get() = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
