/*
 * Exercises the Moshi adapter for Config: which fields may be left out and what defaults they get,
 * and that a full document serialises back to the same text. It also covers how experiment lookups
 * answer and the exact JsonDataException messages for missing or null values. Two JSON fixtures
 * drive the tests, one with only the required keys and one with every key.
 */
package com.fensanix.config.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(Config::class.java)
    /**
     * The required keys are api, centre, modules and tokens. The centre is a GeoJSON Point, whose
     * coordinates are longitude then latitude, so [0.12,52.2] reads back as latitude 52.2 and
     * longitude 0.12.
     */
    private val required = """"api":{},"centre":{"type":"Point","coordinates":[0.12,52.2]},""" +
            """"modules":{"events":true,"moose":false,"puffin":true,"user":false},""" +
            """"tokens":{"clientId":{"android":"cid"},"stripe":{"android":"pk"}}"""
    /**
     * Written compactly, with keys in the adapter's output order, because the round-trip check
     * compares strings exactly; reordering keys or adding spaces breaks that assertion.
     */
    private val full = """{"api":{},"centre":{"type":"Point","coordinates":[0.12,52.2]},""" +
            """"features":{"contactless":true,"decommissioned":false,"googlePay":true,"linesList":true,"rewards":false,"servicesList":true},""" +
            """"modules":{"events":true,"moose":false,"puffin":true,"user":false},""" +
            """"tokens":{"clientId":{"android":"cid"},"stripe":{"android":"pk"}},""" +
            """"experiments":{"on":{"enabled":true},"off":{"enabled":false}},""" +
            """"changelog":{"41.0.0":{"tickets":true}},"initialRelease":"2017-11-21","version":133}"""

    @Test
    fun absentOptionalFieldsTakeDefaults() {
        // An unknown key is skipped without error.
        val config = adapter.fromJson("{$required,\"unknown\":1}")!!
        assertEquals(52.2, config.centre.latitude, 0.0)
        assertEquals(0.12, config.centre.longitude, 0.0)
        assertTrue(config.modules.puffin && !config.modules.moose)
        assertEquals("pk", config.tokens.stripe.android)
        assertEquals("cid", config.tokens.clientId.android)
        // Omitted features default to false, experiments and changelog to empty maps,
        // initialRelease to 1970-01-01, version to 0 and boundingBox to null.
        assertFalse(config.features.servicesList || config.features.googlePay)
        assertEquals(emptyMap<String, Any>(), config.experiments)
        assertEquals(emptyMap<String, Any>(), config.changelog)
        assertEquals("1970-01-01", config.initialRelease)
        assertEquals(0, config.version)
        assertNull(config.boundingBox)
    }

    @Test
    fun fullConfigRoundTripsAndAnswersExperiments() {
        val config = adapter.fromJson(full)!!
        assertTrue(config.features.servicesList && config.features.googlePay && !config.features.rewards)
        assertEquals(133, config.version)
        assertEquals(true, config.changelog["41.0.0"]!!["tickets"])
        // experiment(name) is true only for an entry whose enabled is true; a disabled, absent or
        // null entry gives false.
        assertTrue(config.experiment("on"))
        assertFalse(config.experiment("off"))
        assertFalse(config.experiment("absent"))
        assertEquals(full, adapter.toJson(config))
        assertFalse(adapter.fromJson("{$required,\"experiments\":{\"x\":null}}")!!.experiment("x"))
    }

    @Test
    fun missingOrNullFieldsFail() {
        // Messages carry the JSON path: $ for a key missing from the root object, and $.field for
        // a value that is null.
        assertFails("Required value 'modules' missing at \$") {
            adapter.fromJson(full.replace(""""modules":{"events":true,"moose":false,"puffin":true,"user":false},""", ""))
        }
        assertFails("Non-null value 'api' was null at \$.api") { adapter.fromJson(full.replace(""""api":{}""", """"api":null""")) }
        assertFails("Non-null value 'initialRelease' was null at \$.initialRelease") {
            adapter.fromJson(full.replace("\"2017-11-21\"", "null"))
        }
        assertFails("Expected an int but was NULL at path \$.version") { adapter.fromJson(full.replace("133", "null")) }
        // Replacing the coordinates with another key leaves a Point that the adapter rejects at
        // $.centre.
        assertFails("Point without coordinates at \$.centre") { adapter.fromJson(full.replace("\"coordinates\":[0.12,52.2]", "\"x\":1")) }
    }

    /**
     * Only JsonDataException is caught, so a parse that succeeds raises the AssertionError and
     * fails the test.
     */
    private fun assertFails(message: String, block: () -> Unit) {
        try {
            block()
            throw AssertionError("expected: $message")
        } catch (e: JsonDataException) {
            assertEquals(message, e.message)
        }
    }
}
