/*
 * UI module of the update feature, which adds nothing to UiModule.
 */
package com.fensanix.features.update.di

import android.content.Context
import com.fensanix.framework.di.UiModule

class UpdateUiModule(context: Context) : UiModule(context)
