/*
 * Runs a place search for each term posted on the Otto bus. It lists a my-location row, the
 * results and, once a search has returned, a feedback row. The fragment is injected on attach,
 * builds its list and an optional advert with the view, and listens on the bus only while resumed.
 * A new term cancels the running search, clears the list and launches a coroutine in the view's
 * lifecycle scope. That coroutine either shows the results or posts an error event. A tapped row
 * is turned back into a selection or feedback event by its position.
 */
package com.fensanix.features.search.ui.fragment

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.search.api.NetworkErrorEvent
import com.fensanix.features.search.api.SearchApiService
import com.fensanix.features.search.api.SearchErrorEvent
import com.fensanix.features.search.api.SearchFeedbackSelectedEvent
import com.fensanix.features.search.api.SearchResult
import com.fensanix.features.search.api.SearchResultSelectedEvent
import com.fensanix.features.search.api.SearchTermChangedEvent
import com.fensanix.framework.util.inflate
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.mooseComponent
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonEncodingException
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Searches each term posted on the bus and lists my location, the results and, after a search,
 * a feedback row; a picked row is posted back.
 */
class SearchResultsFragment : Fragment(R.layout.fragment_search_results) {
    @Inject lateinit var ottoBus: Bus
    @Inject lateinit var searchApiService: SearchApiService

    private val adapter = ResultsAdapter()
    /**
     * The last term received, or empty if there is none. It feeds the feedback row's debug text.
     */
    private var term = ""
    private var search: Job? = null
    /**
     * Records whether onViewCreated set up an advert, so that onDestroyView removes only what was
     * added.
     */
    private var advert = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before onResume registers on the bus and before termChanged uses the
        // API service.
        mooseComponent(context).searchComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.search_results)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        advert = MooseConstants.searchAdvertLayout != 0
        if (advert) {
            val container = view.findViewById<ViewGroup>(R.id.search_advert)
            container.inflate(MooseConstants.searchAdvertLayout, true)
            MooseConstants.setUpSearchAdvertHelper(requireActivity(), container, "SearchActivity")
        }
    }

    override fun onDestroyView() {
        if (advert) MooseConstants.removeSearchAdvertHelper()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The activity's producer hands over the current term at once.
        ottoBus.register(this)
    }

    override fun onPause() {
        ottoBus.unregister(this)
        super.onPause()
    }

    /** Each term replaces the search still running; an empty one clears the results. */
    @Subscribe
    fun termChanged(event: SearchTermChangedEvent) {
        term = event.searchTerm.orEmpty()
        search?.cancel()
        // The list drops back to the single my-location row, with no feedback row, until a result
        // arrives.
        adapter.show(emptyList(), false)
        if (term.isEmpty()) return
        // The term is captured so the coroutine searches the term it was started for, even if a
        // newer one arrives later.
        val searched = term
        search = viewLifecycleOwner.lifecycleScope.launch {
            try {
                adapter.show(searchApiService.search(searched), true)
            } catch (e: Exception) {
                // Cancellation, whether from a newer term or from the view ending, is rethrown so
                // that it posts no error event.
                if (e is CancellationException) throw e
                ottoBus.post(when {
                    // Any failure while reading the message field of the error body yields a null
                    // message, including a missing response or body, or JSON with no message
                    // field.
                    e is HttpException -> SearchErrorEvent(runCatching {
                        JSONObject(e.response()!!.errorBody()!!.string()).getString("message")
                    }.getOrNull())
                    // A malformed body is the server's fault, not the network's.
                    e is IOException && e !is JsonEncodingException -> NetworkErrorEvent()
                    else -> SearchErrorEvent(null)
                })
            }
        }
    }

    /**
     * Maps a tapped position to an event. Position 0 is my location, positions 1 through the
     * result count are results offset by one, and anything beyond that is feedback. A negative
     * position, such as NO_POSITION, posts nothing. With 3 results, position 2 picks results[1]
     * and position 4 is feedback.
     */
    private fun select(position: Int) {
        val results = adapter.results
        ottoBus.post(when {
            position == 0 -> SearchResultSelectedEvent(true, position, userLocation(), null)
            position in 1..results.size -> SearchResultSelectedEvent(false, position, null, results[position - 1])
            position > 0 -> SearchFeedbackSelectedEvent("term: $term, results: ${results.size}")
            else -> return
        })
    }

    /** The last location the device knows, if the app may read it. */
    private fun userLocation() = runCatching {
        // runCatching turns the SecurityException that getLastKnownLocation throws without
        // location permission into null.
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)?.let { LatLng(it.latitude, it.longitude) }
    }.getOrNull()

    private inner class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var results = emptyList<SearchResult>()
        private var searched = false

        fun show(results: List<SearchResult>, searched: Boolean) {
            this.results = results
            this.searched = searched
            notifyDataSetChanged()
        }

        // With 3 results after a search there are 1 + 3 + 1 = 5 rows. Before any search, or while
        // one is running, there is just 1 row.
        override fun getItemCount() = 1 + results.size + if (searched) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(parent.inflate(android.R.layout.simple_list_item_1, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = when (position) {
                0 -> str(R.string.common_my_location)
                in 1..results.size -> results[position - 1].commonName
                else -> str(R.string.search_feedback)
            }
            // adapterPosition is read when the click happens, so a row whose position shifted
            // after binding still maps to its current place.
            holder.itemView.setOnClickListener { select(holder.adapterPosition) }
        }
    }
}
