package com.fensanix.features.attractions.di

import android.content.Context
import android.content.Intent
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.framework.di.UiModule

/** The What's On screen's entry in the app's modules. */
class AttractionsUiModule(context: Context) : UiModule(context) {
    override fun launchIntent() = Intent(context, WhatsOnActivity::class.java)
}
