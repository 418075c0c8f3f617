package com.fensanix.features.permits.di

import android.content.Context
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.di.UiModule
import com.fensanix.puffin.R

/** The permits feature's UI module, with its settings entry. */
class PermitsUiModule(context: Context) : UiModule(context) {
    override fun aboutItem() = listOf(AboutItem(context.getString(R.string.permits_title)))
}
