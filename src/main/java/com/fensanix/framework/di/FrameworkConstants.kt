package com.fensanix.framework.di

import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.api.PassengerBarcode
import com.fensanix.features.tickets.api.TicketerBarcode
import com.fensanix.features.tickets.api.UserTicketBarcode
import com.fensanix.framework.util.tracking.Tracker
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import org.joda.time.DateTime

/**
 * Values the app sets at start-up and the framework reads.
 */
object FrameworkConstants {
    /** Base URL of the HAL API. */
    var apiUrl = ""

    /** Where the remote config is fetched from. */
    var configUrl = ""

    /** Added to every OkHttp client, in this order. */
    val interceptors = mutableListOf<Interceptor>()

    /** The screen the launcher opens. */
    var launchActivity: Class<*>? = null

    var buildName = ""

    /** The signed-in user's ID, read on each call. */
    var userId: () -> String = { "" }

    /** Extra query values of the feedback form, read on each call. */
    var feedbackMap: () -> Map<String, String> = { emptyMap() }

    var defaultTracker: Tracker? = null

    /**
     * The JSON parser shared by the config and the API: Kotlin classes with their defaults, dates as
     * ISO-8601 text, ticket barcodes by their "type".
     */
    val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(PolymorphicJsonAdapterFactory.of(UserTicketBarcode::class.java, "type")
                .withSubtype(TicketerBarcode::class.java, "ticketer")
                .withSubtype(InitBarcode::class.java, "init")
                .withSubtype(PassengerBarcode::class.java, "passenger"))
            .add(object {
                @FromJson fun fromJson(text: String): DateTime = DateTime.parse(text)
                @ToJson fun toJson(date: DateTime) = date.toString()
            })
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }
}
