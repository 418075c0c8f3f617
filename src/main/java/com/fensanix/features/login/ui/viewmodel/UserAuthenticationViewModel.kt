/*
 * Holds the user, terms and user preference services for the login and registration screens, with
 * a factory that builds it from injected dependencies.
 */
package com.fensanix.features.login.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.preferences.api.service.UserPreferenceApiService
import com.fensanix.features.terms.api.helpers.TermsRepository
import javax.inject.Inject

/** State of the login and registration screens. */
class UserAuthenticationViewModel(
    val userRepository: UserRepository,
    val termsRepository: TermsRepository,
    val userPreferenceApi: UserPreferenceApiService,
) : ViewModel() {

    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val termsRepository: TermsRepository,
        private val userPreferenceApi: UserPreferenceApiService,
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds this view model, so the unchecked cast holds
         * only when this class is asked for; each call makes a new instance.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            UserAuthenticationViewModel(userRepository, termsRepository, userPreferenceApi) as T
    }
}
