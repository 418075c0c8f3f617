package com.fensanix.features.search.di

import android.content.Context
import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.framework.di.UiModule

/** Place search. */
class SearchUiModule(context: Context) : UiModule(context) {
    override fun launchIntent() = SearchActivity.getIntentWithSearchTerm(context, "")
}
