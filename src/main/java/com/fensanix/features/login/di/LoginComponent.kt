/*
 * Declares one inject method for each login and registration screen; each screen calls it on
 * loginComponent() to fill its view model factory.
 */
package com.fensanix.features.login.di

import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.features.login.ui.fragment.LoginFragment
import com.fensanix.features.login.ui.fragment.PasswordRecoveryFragment
import com.fensanix.features.login.ui.fragment.RegisterFragment
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment

/** Injects the login and registration screens. */
interface LoginComponent {
    /**
     * The activity calls this before super.onCreate; the fragments call theirs in onAttach.
     */
    fun inject(userAuthenticationActivity: UserAuthenticationActivity)
    fun inject(loginFragment: LoginFragment)
    fun inject(registerFragment: RegisterFragment)
    fun inject(passwordRecoveryFragment: PasswordRecoveryFragment)
    fun inject(registerPreferencesFragment: RegisterPreferencesFragment)
}
