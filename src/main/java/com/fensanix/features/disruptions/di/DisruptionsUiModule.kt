package com.fensanix.features.disruptions.di

import android.content.Context
import com.fensanix.framework.di.UiModule

/** Service disruptions. */
open class DisruptionsUiModule(context: Context) : UiModule(context)
