/*
 * Declares what the user graph exposes: the UserRepository and TermsPreference, the UserModule
 * itself, and a UI module for each of the account, login, terms and preferences features. It also
 * exposes a sub-component for each of those four features.
 */
package com.fensanix.user.di

import android.content.Context
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.account.di.AccountComponent
import com.fensanix.features.account.di.AccountUiModule
import com.fensanix.features.login.di.LoginComponent
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.features.preferences.di.PreferencesComponent
import com.fensanix.features.preferences.di.PreferencesUiModule
import com.fensanix.features.terms.api.preference.TermsPreference
import com.fensanix.features.terms.di.TermsComponent
import com.fensanix.features.terms.di.TermsUiModule

/** The user graph: the signed-in user and the account, login, terms and preferences screens. */
interface UserComponent {
    /**
     * UserModule builds it from the stored OAuth token and the login and account APIs.
     */
    fun userRepository(): UserRepository
    fun termsPreference(): TermsPreference
    fun userModule(): UserModule
    fun accountUiModule(): AccountUiModule
    fun loginUiModule(): LoginUiModule
    fun termsUiModule(): TermsUiModule
    fun preferencesUiModule(): PreferencesUiModule
    fun accountComponent(): AccountComponent
    fun loginComponent(): LoginComponent
    fun termsComponent(): TermsComponent
    fun preferencesComponent(): PreferencesComponent

    /**
     * Takes the Context and the UserModule the graph's bindings need.
     */
    interface Builder {
        fun context(context: Context): Builder
        fun userModule(userModule: UserModule): Builder
        fun build(): UserComponent
    }
}
