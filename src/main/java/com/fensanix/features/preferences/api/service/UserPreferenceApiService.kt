package com.fensanix.features.preferences.api.service

/** Retrofit service of the user preference API (built from the HAL Retrofit). */
interface UserPreferenceApiService
