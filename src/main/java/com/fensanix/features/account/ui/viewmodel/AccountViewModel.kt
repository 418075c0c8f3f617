/*
 * Holds the user repository and preference API for the account screens; its injectable Factory
 * builds it from those two dependencies.
 */
package com.fensanix.features.account.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.preferences.api.service.UserPreferenceApiService
import javax.inject.Inject

/** State of the account screens. */
class AccountViewModel(val userRepository: UserRepository, val userPreferenceApi: UserPreferenceApiService) : ViewModel() {

    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val userPreferenceApi: UserPreferenceApiService,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = AccountViewModel(userRepository, userPreferenceApi) as T
    }
}
