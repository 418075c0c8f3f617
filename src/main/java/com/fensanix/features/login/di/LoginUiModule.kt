/*
 * Supplies the login feature's settings entry, which depends on whether a user is signed in.
 */
package com.fensanix.features.login.di

import android.content.Context
import com.fensanix.R
import com.fensanix.api.model.AboutItem
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.user.di.screenItem

/** Login screens; the settings offer "Log in" while signed out. */
class LoginUiModule(context: Context, private val userRepository: UserRepository) : UiModule(context) {
    /**
     * Sign-in is checked on each call: signed in gives an empty list, signed out a single log-in
     * entry.
     */
    override fun aboutItem(): List<AboutItem> =
        if (userRepository.isLoggedIn()) emptyList() else listOf(context.screenItem(R.string.user_log_in, UserAuthenticationActivity::class.java))
}
