package com.fensanix.features.offboarding.di

import android.content.Context
import com.fensanix.framework.di.UiModule

/** Registered in place of the feature screens once the app is decommissioned. */
class DecommissionedUiModule(context: Context) : UiModule(context)
