package com.fensanix.features.account.api

/** Retrofit service of the account API (built from the HAL Retrofit). */
interface AccountApiService
