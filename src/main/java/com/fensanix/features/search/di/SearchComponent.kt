package com.fensanix.features.search.di

import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.features.search.ui.fragment.SearchResultsFragment

/** Injects the search screen and its pages, which share one bus. */
interface SearchComponent {
    fun inject(activity: SearchActivity)

    fun inject(fragment: SearchResultsFragment)
}
