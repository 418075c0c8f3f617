package com.fensanix.puffin

import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.RuntimeEnvironment

/** The events the app's tracker sent, as "name {key=value, ...}" with the keys sorted. */
val tracked: List<String>
    get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.map { (name, params) ->
        "$name {" + params!!.keySet().sorted().joinToString { "$it=${params.getString(it)}" } + "}"
    }
