package com.fensanix.di

import android.content.Context
import com.fensanix.framework.di.UiModule

/** The app's own module, always registered. */
class AppUiModule(context: Context) : UiModule(context)
