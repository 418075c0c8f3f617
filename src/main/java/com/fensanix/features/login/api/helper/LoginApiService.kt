package com.fensanix.features.login.api.helper

/** Retrofit service of the login API (built from the HAL Retrofit). */
interface LoginApiService
