/*
 * Adapter over What's On items: setItems stores the full list and re-applies the current search
 * term, filter narrows it to the shown list, and setUserLocation adds a distance to each row. Rows
 * use the platform two-line layout, the title above and the subtitle and distance below.
 */
package com.fensanix.features.common.adapter

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lists What's On items that match the search term, with their distance from the user. */
class WhatsOnAdapter<T : WhatsOnItem> : RecyclerView.Adapter<WhatsOnAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var items: List<T> = emptyList()
    private var shown: List<T> = emptyList()
    private var term = ""
    private var userLocation: Location? = null

    fun setItems(items: List<T>) {
        this.items = items
        // Re-applies the last term, so new data keeps the user's search.
        filter(term)
    }

    fun setUserLocation(location: Location) {
        userLocation = location
        notifyDataSetChanged()
    }

    /** Shows the items whose title or description contains [term], ignoring case. */
    fun filter(term: String) {
        this.term = term
        // Case-insensitive; "jazz" keeps an item titled "Jazz Night", and a null title or
        // description counts as empty.
        shown = items.filter { it.title.orEmpty().contains(term, true) || it.description.orEmpty().contains(term, true) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shown[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.title
        // listOfNotNull drops a missing subtitle or distance, so the separator appears only when
        // both exist.
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = listOfNotNull(item.subtitle(), distance(item)).joinToString(" · ")
    }

    private fun distance(item: T): String? {
        val from = userLocation ?: return null
        val result = FloatArray(1)
        // An item missing latitude or longitude gets no distance.
        Location.distanceBetween(from.latitude, from.longitude, item.latitude ?: return null, item.longitude ?: return null, result)
        // distanceBetween gives metres; 2345 m becomes "2.3 km".
        return "%.1f km".format(result[0] / 1000)
    }
}
