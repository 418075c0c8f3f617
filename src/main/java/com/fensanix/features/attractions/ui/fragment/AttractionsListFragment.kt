/*
 * Lists What's On attractions in a refreshable list, reusing the events tab's layout.
 * onViewCreated injects from the events graph, ties numbered states to views, starts the first
 * load and follows the user's location while resumed. load shows state 4 and asks
 * AttractionsHelper for attractions. Success fills the adapter and sets retrieved. Every outcome,
 * success, server error or network error, ends in loaded, which stops the refresh spinner and
 * picks the state.
 */
package com.fensanix.features.attractions.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.events.R
import com.fensanix.events.databinding.FragmentWhatsOnEventsBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.helper.AttractionsHelper
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** The What's On Attractions tab, listed as [EventsListFragment] lists events. */
class AttractionsListFragment : BaseFragment() {

    override val binding by FragmentViewBindingPropertyDelegate(this, FragmentWhatsOnEventsBinding::inflate)

    @Inject
    lateinit var attractionsHelper: AttractionsHelper

    @Inject
    lateinit var locationRepository: LocationRepository

    private val adapter = WhatsOnAdapter<Attraction>()
    /**
     * Separates an empty result from one not yet loaded, so an empty adapter during a load does
     * not count as an empty result.
     */
    private var retrieved = false
    private val states by lazy { ViewStateDelegate(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs first because attractionsHelper and locationRepository are used further
        // down this method.
        eventsComponent(requireContext()).attractionsComponent().inject(this)
        // The condition lambdas read the adapter count and retrieved when called, not values
        // captured here.
        states.addViewStateViewsWithQuery(1, listOf(binding.events)) { adapter.itemCount > 0 }
        states.addViewStateViewsWithQuery(6, listOf(binding.emptyView)) { adapter.itemCount == 0 && retrieved }
        states.addViewStateViewsWithQuery(2, listOf(binding.errorState.root))
        states.addViewStateViewsWithQuery(4, listOf(binding.progressBar))
        binding.events.adapter = adapter
        binding.events.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshContainer.setOnRefreshListener { load() }
        binding.errorState.errorRetry.setOnClickListener { load() }
        // Runs once per view creation, so a recreated view loads again.
        load()
        // Launched in the view's lifecycle scope, so the work is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { subscribe() }
        // Collects only while the view is resumed and restarts on resume; results other than
        // LocationUpdate are ignored.
        locationRepository.locationFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach { if (it is LocationRepository.Result.LocationUpdate) adapter.setUserLocation(it.location) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun load() {
        // Cleared before the request so the empty-view condition stays false while this load runs.
        retrieved = false
        states.setState(4)
        // The error callback ignores the alert flag and uses the generic server text when the body
        // had no message; the trailing lambda handles network failures.
        attractionsHelper.getAttractions(viewLifecycleOwner.lifecycleScope, {
            retrieved = true
            adapter.setItems(it)
            loaded()
        }, { message, _ -> loaded(message ?: str(R.string.Error_Generic_Server_Error)) }) { loaded(str(R.string.generic_network_error)) }
    }

    /** Ends a load: the list, or the [error] when there is nothing to list. */
    private fun loaded(error: String? = null) {
        // Runs on every outcome, so a pull-to-refresh spinner always stops.
        binding.refreshContainer.isRefreshing = false
        // On success error is null, which clears any earlier message.
        binding.errorState.errorTitle.text = error
        // The error state shows only with an error and nothing listed: a refresh failing with 12
        // attractions already shown keeps the list, and null is passed instead.
        states.setState(if (error != null && adapter.itemCount == 0) 2 else null)
    }
}
