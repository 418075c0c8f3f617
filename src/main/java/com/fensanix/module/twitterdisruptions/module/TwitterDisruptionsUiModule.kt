package com.fensanix.module.twitterdisruptions.module

import android.content.Context
import com.fensanix.features.disruptions.di.DisruptionsUiModule

/** Disruptions from the operator's social feed, in place of the API's. */
class TwitterDisruptionsUiModule(val compact: Boolean, context: Context) : DisruptionsUiModule(context)
