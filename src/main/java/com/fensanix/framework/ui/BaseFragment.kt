/*
 * A fragment base whose view is whatever its binding's root is. From a coroutine the subclass
 * starts, it can also filter its What's On lists each time a search term is published on the event
 * bus. subscribe never returns on its own, since collecting a SharedFlow does not complete, so
 * cancelling that coroutine stops it.
 */
package com.fensanix.framework.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fensanix.api.model.SearchTermChangedEvent
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.framework.util.FlowBus
import com.fensanix.framework.util.findChildrenByClass
import kotlinx.coroutines.flow.filterIsInstance

/** A fragment showing its [binding]. */
abstract class BaseFragment : Fragment() {

    abstract val binding: ViewBinding

    /**
     * The binding's root is returned as is, so the subclass's binding property decides whether
     * each call gets a newly inflated view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    /** Filters this fragment's What's On lists by each search term published. */
    suspend fun subscribe() = FlowBus.events.filterIsInstance<SearchTermChangedEvent>().collect { event ->
        (binding.root as? ViewGroup)?.findChildrenByClass(RecyclerView::class.java)?.forEach { (it.adapter as? WhatsOnAdapter<*>)?.filter(event.searchTerm) }
    }
}
