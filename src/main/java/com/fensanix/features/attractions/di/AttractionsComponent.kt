/*
 * Injects the What's On, accessibility-list and translation activities plus the events and
 * attractions tab fragments. The accessibility and translation activities and the attractions tab
 * reach it through the events graph's attractionsComponent(). The argument's static type picks the
 * overload.
 */
package com.fensanix.features.attractions.di

import com.fensanix.features.attractions.ui.activity.AttractionAccessibilityListActivity
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment
import com.fensanix.features.attractions.ui.fragment.EventsListFragment

/** The What's On screens of the events graph. */
interface AttractionsComponent {
    fun inject(activity: WhatsOnActivity)
    fun inject(activity: AttractionAccessibilityListActivity)
    fun inject(activity: TranslationViewActivity)
    fun inject(fragment: EventsListFragment)
    fun inject(fragment: AttractionsListFragment)
}
