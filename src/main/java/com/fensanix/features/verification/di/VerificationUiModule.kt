package com.fensanix.features.verification.di

import android.content.Context
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.puffin.R
import com.fensanix.user.di.screenItem

/** The identity verification feature's UI module, with its settings entry, which opens the verification screen. */
class VerificationUiModule(context: Context) : UiModule(context) {
    override fun aboutItem() = listOf(context.screenItem(R.string.verification_title, VerificationActivity::class.java))
}
