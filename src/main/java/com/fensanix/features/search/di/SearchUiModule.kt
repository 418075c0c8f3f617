package com.fensanix.features.search.di

import android.content.Context
import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.framework.di.UiModule

/** Place search, a screen that returns the place picked; not a first screen. */
class SearchUiModule(context: Context) : UiModule(context) {
    fun searchIntent(searchTerm: String) = SearchActivity.getIntentWithSearchTerm(context, searchTerm)
}
