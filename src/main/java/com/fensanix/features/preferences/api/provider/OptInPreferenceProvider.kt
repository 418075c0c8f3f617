package com.fensanix.features.preferences.api.provider

import com.fensanix.api.repository.UserRepository
import com.fensanix.features.preferences.api.service.UserPreferenceApiService
import javax.inject.Inject

/** The signed-in user's opt-in preferences, through the user preference API. */
class OptInPreferenceProvider @Inject constructor(
    val userRepository: UserRepository,
    val userPreferenceApi: UserPreferenceApiService,
)
