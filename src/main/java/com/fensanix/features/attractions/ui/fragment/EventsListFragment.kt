/*
 * Shows a list of events in a single-column grid and switches among loading, content, empty and
 * error views through a ViewStateDelegate, where the content and empty states depend on the
 * adapter's item count and a retrieval flag. Setup in onActivityCreated runs in this order:
 * injection, view-state registration, list wiring, the first fetch and a location subscription
 * that feeds the adapter. getEvents serves the first load, pull-to-refresh and retry, and each of
 * its callbacks stops the refresh spinner before choosing the next state. Failures are published
 * on FlowBus and replace the list only when the adapter is empty.
 */
package com.fensanix.features.attractions.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.fensanix.api.model.ErrorEvent
import com.fensanix.api.model.NetworkErrorEvent
import com.fensanix.events.R
import com.fensanix.events.databinding.FragmentWhatsOnEventsBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.Event
import com.fensanix.features.attractions.api.helper.AttractionsHelper
import com.fensanix.features.attractions.api.helper.EventsHelper
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FlowBus
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EventsListFragment : BaseFragment() {

    override val binding: FragmentWhatsOnEventsBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentWhatsOnEventsBinding::inflate
    )

    private val viewDelegate: ViewStateDelegate by lazy {
        ViewStateDelegate(
            requireContext()
        )
    }

    /**
     * Separates "loaded but empty" from "not loaded yet": the empty-state query needs this flag to
     * be true, so an empty adapter before the first successful fetch does not count as empty.
     */
    private var eventsRetrieved = false

    var adapter: WhatsOnAdapter<Event> = WhatsOnAdapter()

    @Inject
    lateinit var attractionsHelper: AttractionsHelper

    @Inject
    lateinit var eventsHelper: EventsHelper

    @Inject
    internal lateinit var locationRepository: LocationRepository

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first, because the lateinit helpers and locationRepository are read
        // below and would throw if still uninitialized.
        eventsComponent(requireContext()).attractionsComponent().inject(this)

        // View states: 1 = content, 6 = empty, 2 = error, 4 = loading
        viewDelegate
            .addViewStateViewsWithQuery(
                state = 1,
                views = arrayListOf(binding.events)
            ) { adapter.itemCount > 0 }

        // The empty view qualifies only after a fetch has returned zero items.
        viewDelegate
            .addViewStateViewsWithQuery(
                state = 6,
                views = arrayListOf(binding.emptyView)
            ) { adapter.itemCount == 0 && eventsRetrieved }

        // Error and loading have no query, so they come up only through the explicit setState(2)
        // and setState(4) calls.
        viewDelegate
            .addViewStateViewsWithQuery(
                state = 2,
                views = arrayListOf(binding.errorState.root)
            )

        viewDelegate
            .addViewStateViewsWithQuery(
                state = 4,
                views = arrayListOf(binding.progressBar)
            )

        binding.events.adapter = adapter
        binding.events.itemAnimator = DefaultItemAnimator()
        binding.events.layoutManager = GridLayoutManager(requireContext(), 1)

        binding.refreshContainer.setOnRefreshListener {
            // Clearing the flag keeps the empty view from qualifying while the reload runs.
            eventsRetrieved = false
            viewDelegate.setState(4)
            getEvents()
        }

        getEvents()
        viewLifecycleOwner.lifecycleScope.launch {
            subscribe()
        }

        // Location is collected only while the fragment is resumed, and collection restarts on
        // each resume; launching in the view's scope also ends it when the view is destroyed.
        locationRepository.locationFlow().flowWithLifecycle(
            lifecycle = lifecycle,
            minActiveState = Lifecycle.State.RESUMED
        )
            .onEach { update: LocationRepository.Result ->
                when (update) {
                    is LocationRepository.Result.LocationUpdate -> adapter.setUserLocation(update.location)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDelegate.disconnect()
    }

    private fun getEvents() {
        viewDelegate.setState(4)
        eventsHelper.getEvents(
            viewLifecycleOwner.lifecycleScope,
            {
                binding.refreshContainer.isRefreshing = false
                // The flag is set before setState() so the empty-state query sees it; for example,
                // zero events now satisfy that query, while three events satisfy the content
                // query.
                eventsRetrieved = true
                // Events are sorted by ascending startDate before display.
                adapter.setItems(it.sortedBy { event -> event.startDate })
                viewDelegate.setState()
            },
            { message, alert ->
                binding.refreshContainer.isRefreshing = false
                // Items from an earlier load stay visible after a failed refresh; only an empty
                // list is replaced by the error view.
                if (adapter.itemCount == 0) {
                    binding.errorState.errorTitle.text =
                        message ?: str(R.string.Error_Generic_Server_Error)
                    // Retry runs getEvents again, which switches back to loading first.
                    binding.errorState.errorRetry.setOnClickListener { getEvents() }
                    viewDelegate.setState(2)
                    FlowBus.publish(
                        ErrorEvent(message ?: str(R.string.Error_Generic_Server_Error))
                    )
                } else viewDelegate.setState()
            },
            onNetworkError = {
                binding.refreshContainer.isRefreshing = false
                if (adapter.itemCount == 0) {
                    binding.errorState.errorTitle.text =
                        str(R.string.generic_network_error)
                    binding.errorState.errorRetry.setOnClickListener { getEvents() }
                    viewDelegate.setState(2)

                    // A network failure publishes a NetworkErrorEvent without a message, unlike
                    // the server-error path above.
                    FlowBus.publish(NetworkErrorEvent())
                } else viewDelegate.setState()
            })
    }

}
