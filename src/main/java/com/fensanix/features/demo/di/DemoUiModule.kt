package com.fensanix.features.demo.di

import android.content.Context
import android.content.Intent
import com.fensanix.R
import com.fensanix.api.model.AboutItem
import com.fensanix.features.demo.ui.DemoActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.util.launch
import javax.inject.Inject

/** The demo screen of the app's UI parts, opened from a settings entry. */
class DemoUiModule @Inject constructor(context: Context) : UiModule(context) {

    override fun aboutItem() = listOf(AboutItem(context.getString(R.string.demo_ui_title)) {
        Intent(it, DemoActivity::class.java).launch(it)
    })
}
