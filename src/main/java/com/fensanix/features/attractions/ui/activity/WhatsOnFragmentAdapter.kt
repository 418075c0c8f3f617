/*
 * Pages the What's On screen between two tabs, events at position 0 and attractions at 1.
 */
package com.fensanix.features.attractions.ui.activity

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensanix.events.R
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment
import com.fensanix.features.attractions.ui.fragment.EventsListFragment
import com.fensanix.locales.str

/** The What's On tabs: Events and Attractions. */
class WhatsOnFragmentAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Both getItem and getPageTitle treat every position other than 0 as attractions, so this
     * count must match them.
     */
    override fun getCount() = 2

    /**
     * Makes a new fragment per call; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
     * tab is resumed.
     */
    override fun getItem(position: Int) = if (position == 0) EventsListFragment() else AttractionsListFragment()

    override fun getPageTitle(position: Int) = (if (position == 0) R.string.whats_on_events else R.string.whats_on_attractions).str()
}
