/*
 * The licence feature's UI module; it overrides nothing from UiModule.
 */
package com.fensanix.features.licence.di

import android.content.Context
import com.fensanix.framework.di.UiModule

class LicenceUiModule(context: Context) : UiModule(context)
