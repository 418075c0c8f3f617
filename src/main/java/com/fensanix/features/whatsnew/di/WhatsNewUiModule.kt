/*
 * A module for the what's-new screens that keeps every UiModule default.
 */
package com.fensanix.features.whatsnew.di

import android.content.Context
import com.fensanix.framework.di.UiModule

class WhatsNewUiModule(context: Context) : UiModule(context)
