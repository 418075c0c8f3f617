package com.fensanix.features.rewards.api.helper

import javax.inject.Inject

/** Reads offers from the rewards API. */
class RewardsHelper @Inject constructor(private val api: RewardsApiService)
