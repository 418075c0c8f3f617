package com.fensanix.features.contactless.di

import android.content.Context
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.di.UiModule
import com.fensanix.puffin.R

/** The contactless feature's UI module, with its settings entry. */
class ContactlessUiModule(context: Context) : UiModule(context) {
    override fun aboutItem() = listOf(AboutItem(context.getString(R.string.contactless_cards_title)))
}
