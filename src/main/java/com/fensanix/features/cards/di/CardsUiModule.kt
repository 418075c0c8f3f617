package com.fensanix.features.cards.di

import android.content.Context
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.di.UiModule
import com.fensanix.puffin.R

/** The saved cards feature's UI module, with its settings entry. */
class CardsUiModule(context: Context) : UiModule(context) {
    override fun aboutItem() = listOf(AboutItem(context.getString(R.string.cards_title)))
}
