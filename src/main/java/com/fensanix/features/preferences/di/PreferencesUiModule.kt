/*
 * Supplies the preferences feature's settings entry and holds its user repository and opt-in
 * provider.
 */
package com.fensanix.features.preferences.di

import android.content.Context
import com.fensanix.R
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.preferences.api.provider.OptInPreferenceProvider
import com.fensanix.features.preferences.ui.activity.PreferencesActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.user.di.screenItem

/** Preferences screen; the settings offer "Preferences". */
class PreferencesUiModule(
    context: Context,
    val userRepository: UserRepository,
    val optInPreferenceProvider: OptInPreferenceProvider,
) : UiModule(context) {
    /**
     * Unlike the login entry, this does not check sign-in: it always returns the one preferences
     * entry.
     */
    override fun aboutItem() = listOf(context.screenItem(R.string.user_preferences, PreferencesActivity::class.java))
}
