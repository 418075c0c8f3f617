package com.fensanix.framework.di

import android.content.Context
import android.content.Intent
import com.fensanix.api.model.AboutItem

/**
 * A screen, or group of screens, that the app registers in the framework's module list.
 */
abstract class UiModule(val context: Context) {

    /** Settings entries of this module. */
    open fun aboutItem(): List<AboutItem> = emptyList()

    /** The intent of this module's main screen, if it can be the first screen. */
    open fun launchIntent(): Intent? = null
}
