/*
 * Rewards activity that fills its offers helper and location repository from the rewards component
 * of the events graph.
 */
package com.fensanix.features.rewards.ui.activity

import android.os.Bundle
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.rewards.api.helper.RewardsHelper
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.mapping.api.repository.LocationRepository
import javax.inject.Inject

/** The rewards screen; it injects itself from the rewards graph. */
class RewardsActivity : BaseActivity() {
    @Inject
    lateinit var offersHelper: RewardsHelper

    @Inject
    lateinit var locationRepository: LocationRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so both fields are set by the time BaseActivity's
        // onCreate runs.
        eventsComponent().rewardsComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
