/*
 * Groups views under integer states; setState walks every group, shows those that match, hides the
 * rest and fades in views as they appear.
 */
package com.fensanix.framework.util

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils

/** Shows a state's views while it is the state set or while its query holds. */
class ViewStateDelegate(private val context: Context) {
    private val states = linkedMapOf<Int, Pair<List<View>, () -> Boolean>>()

    fun addViewStateViewsWithQuery(state: Int, views: List<View>, query: () -> Boolean = { false }) {
        // Adding a state again replaces its views and query; the map keeps insertion order.
        states[state] = views to query
    }

    /**
     * Passing null matches no key, so only groups whose query holds are shown.
     */
    fun setState(state: Int? = null) = states.forEach { (key, value) ->
        val visible = key == state || value.second()
        value.first.forEach {
            // The fade runs only for views going from hidden to shown.
            if (visible && it.visibility != View.VISIBLE) it.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
            it.setVisible(visible)
        }
    }

    fun disconnect() = states.clear()
}
