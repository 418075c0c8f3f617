package com.fensanix.features.about.di

import android.content.Context
import com.fensanix.framework.di.UiModule

/** The settings screen, [com.fensanix.features.about.ui.activity.AboutActivity]. */
class AboutUiModule(context: Context) : UiModule(context)
