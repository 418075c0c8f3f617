package com.fensanix.api.provider

import android.content.Context
import androidx.annotation.StringRes

/**
 * Resolves strings in the locale of the given context.
 */
class ContextLocaleProvider(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)
}
