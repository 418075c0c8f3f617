package com.fensanix.features.rewards.di

import com.fensanix.features.rewards.ui.activity.RewardsActivity

/** The rewards screens of the events graph. */
interface RewardsComponent {
    fun inject(activity: RewardsActivity)
}
