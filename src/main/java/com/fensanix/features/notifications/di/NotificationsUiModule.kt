package com.fensanix.features.notifications.di

import android.content.Context
import com.fensanix.framework.di.UiModule

/** The notifications feature's UI module. */
class NotificationsUiModule(context: Context) : UiModule(context)
