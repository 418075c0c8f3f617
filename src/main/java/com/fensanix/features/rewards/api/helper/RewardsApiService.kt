package com.fensanix.features.rewards.api.helper

/** The rewards API (from the HAL Retrofit). */
interface RewardsApiService
