package com.fensanix.features.coverage.di

import android.content.Context
import com.fensanix.framework.di.UiModule

/** The coverage map feature's UI module. */
class CoverageUiModule(context: Context) : UiModule(context)
