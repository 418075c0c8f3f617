/*
 * Pager adapter for the search screen with a single page, a new SearchResultsFragment titled with
 * the places string. Only the current page is resumed, and that page registers on the bus in
 * onResume.
 */
package com.fensanix.features.search.ui.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensanix.features.search.ui.fragment.SearchResultsFragment
import com.fensanix.moose.R

/** The search screen's pages. */
class SearchFragmentAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 1

    override fun getItem(position: Int) = SearchResultsFragment()

    override fun getPageTitle(position: Int): CharSequence = context.getString(R.string.search_tab_places)
}
