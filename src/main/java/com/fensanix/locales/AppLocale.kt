package com.fensanix.locales

import com.fensanix.api.provider.ContextLocaleProvider

/**
 * Where app code resolves its strings.
 */
object AppLocale {
    lateinit var localeProvider: ContextLocaleProvider
}
