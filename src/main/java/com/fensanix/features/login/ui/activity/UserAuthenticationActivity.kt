/*
 * Login and registration activity that fills its view model factory from the login component.
 */
package com.fensanix.features.login.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.user.di.userComponent
import javax.inject.Inject

/** Login and registration screen. */
class UserAuthenticationActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so the factory is set before any fragments are restored
        // there.
        userComponent.loginComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
