package com.fensanix.events.util

import com.fensanix.features.attractions.api.helper.AttractionsHelper
import javax.inject.Inject

/** Adverts for What's On; the events graph injects it. */
class AdvertHelper {
    @Inject
    lateinit var attractionsHelper: AttractionsHelper
}
