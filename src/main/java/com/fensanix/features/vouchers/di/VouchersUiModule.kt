package com.fensanix.features.vouchers.di

import android.content.Context
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.di.UiModule
import com.fensanix.puffin.R

/** The vouchers feature's UI module, with its settings entries: the signed-in user's vouchers, then redeeming one. */
class VouchersUiModule(context: Context) : UiModule(context) {
    override fun aboutItem() = listOf(AboutItem(context.getString(R.string.vouchers_mine_title)), AboutItem(context.getString(R.string.vouchers_redeem_title)))
}
