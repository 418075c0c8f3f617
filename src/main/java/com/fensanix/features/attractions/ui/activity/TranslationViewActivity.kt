/*
 * Activity whose AttractionsHelper is injected from the events graph's attractions graph.
 */
package com.fensanix.features.attractions.ui.activity

import android.os.Bundle
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.helper.AttractionsHelper
import com.fensanix.framework.ui.BaseActivity
import javax.inject.Inject

/** An attraction's translated text; it injects itself from the attractions graph. */
class TranslationViewActivity : BaseActivity() {
    @Inject
    lateinit var attractionsHelper: AttractionsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Context extension casts the application to EventsModuleProvider; injecting before
        // super.onCreate sets attractionsHelper by then.
        eventsComponent().attractionsComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
