package com.fensanix.features.checkout.di

import android.content.Context
import com.fensanix.framework.di.UiModule

/** The checkout feature's UI module. */
class CheckoutUiModule(context: Context) : UiModule(context)
