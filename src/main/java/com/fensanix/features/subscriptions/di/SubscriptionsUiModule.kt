package com.fensanix.features.subscriptions.di

import android.content.Context
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.di.UiModule
import com.fensanix.puffin.R

/** The subscriptions feature's UI module, with its settings entry. */
class SubscriptionsUiModule(context: Context) : UiModule(context) {
    override fun aboutItem() = listOf(AboutItem(context.getString(R.string.subscriptions_title)))
}
