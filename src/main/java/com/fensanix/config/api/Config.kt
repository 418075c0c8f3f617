/*
 * Holds an app configuration that a generated Moshi adapter reads from and writes to JSON, with
 * constructor defaults filling any parameter whose key is absent; a helper reports whether a named
 * experiment is enabled.
 */
package com.fensanix.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
class Config(
    api: ConfigApi,
    centre: Point,
    features: ConfigFeatures = ConfigFeatures(),
    modules: ConfigModules,
    tokens: ConfigTokens,
    experiments: Map<String, ConfigExperiment?> = emptyMap(),
    changelog: Map<String, Map<String, Boolean?>> = emptyMap(),
    initialRelease: String = "1970-01-01",
    version: Int = 0,
    boundingBox: ConfigBoundingBox? = null
) {

    @Json(name = "api")
    var api: ConfigApi = api

    @Json(name = "centre")
    var centre: Point = centre

    @Json(name = "features")
    var features = features

    @Json(name = "modules")
    var modules: ConfigModules = modules

    @Json(name = "tokens")
    var tokens: ConfigTokens = tokens

    @Json(name = "experiments")
    var experiments = experiments

    @Json(name = "changelog")
    var changelog = changelog

    @Json(name = "initialRelease")
    var initialRelease: String = initialRelease

    @Json(name = "version")
    var version: Int = version

    /**
     * Marked transient, so the JSON adapter neither reads nor writes it, and after parsing it
     * stays null until code assigns it.
     */
    @Transient
    var boundingBox: ConfigBoundingBox? = boundingBox

    /**
     * A missing key and a null entry both yield false.
     */
    fun experiment(key: String): Boolean {
        return experiments[key]?.enabled ?: false
    }
}
