/*
 * Login fragment that fills its view model factory from the login component on attach.
 */
package com.fensanix.features.login.ui.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.user.di.userComponent
import javax.inject.Inject

/** Logs in. */
class LoginFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the factory is set before onCreate and the view are made.
        context.userComponent.loginComponent().inject(this)
    }
}
