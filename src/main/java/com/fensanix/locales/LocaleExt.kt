package com.fensanix.locales

import android.content.Context
import androidx.fragment.app.Fragment

/** This string resource in the app's locale. */
fun Int.str(): String = AppLocale.localeProvider.getString(this)

fun Context.str(id: Int): String = id.str()

fun Fragment.str(id: Int): String = id.str()
