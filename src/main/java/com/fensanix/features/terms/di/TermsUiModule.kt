/*
 * Adds one settings entry to the terms feature, titled with the user terms string, and it opens
 * ViewTermsActivity through screenItem.
 */
package com.fensanix.features.terms.di

import android.content.Context
import com.fensanix.R
import com.fensanix.features.terms.ui.activity.ViewTermsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.user.di.screenItem

/** Terms screens; the settings offer the terms. */
class TermsUiModule(context: Context) : UiModule(context) {
    override fun aboutItem() = listOf(context.screenItem(R.string.user_terms, ViewTermsActivity::class.java))
}
