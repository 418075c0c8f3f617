package com.fensanix.framework.util

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

private const val DARK_MODE = "dark_mode"

/** The dark-theme setting, an AppCompatDelegate night mode; follows the system until set. */
var Context.darkMode: Int
    get() = getSharedPreferences("framework", Context.MODE_PRIVATE)
        .getInt(DARK_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    set(value) = getSharedPreferences("framework", Context.MODE_PRIVATE).edit().putInt(DARK_MODE, value).apply()
