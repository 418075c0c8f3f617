/*
 * Adds the Account screen to the settings list, but only while the user is signed in.
 */
package com.fensanix.features.account.di

import android.content.Context
import com.fensanix.R
import com.fensanix.api.model.AboutItem
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.account.ui.activity.AccountActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.user.di.screenItem

/** Account screens; the settings offer "Account" while signed in. */
class AccountUiModule(context: Context, private val userRepository: UserRepository) : UiModule(context) {
    /**
     * The sign-in check runs on every call, so the result follows the current state; signed out,
     * it returns an empty list, not null.
     */
    override fun aboutItem(): List<AboutItem> =
        if (userRepository.isLoggedIn()) listOf(context.screenItem(R.string.user_account, AccountActivity::class.java)) else emptyList()
}
