package com.fensanix.features.rewards.di

import android.content.Context
import com.fensanix.framework.di.UiModule

/** The rewards screens' entry in the app's modules. */
class RewardsUiModule(context: Context) : UiModule(context)
