/*
 * Converts Config to and from JSON for Moshi. fromJson reads the object field by field, using one
 * delegate adapter per property, and records in a bit mask which defaulted constructor parameters
 * were supplied. When all of them were supplied, it calls the plain constructor. Otherwise it
 * calls the reflected synthetic constructor, which fills the rest from their defaults, and that
 * constructor is looked up once and cached. toJson writes every serialized property in a fixed
 * order, and boundingBox takes part in neither direction.
 */
package com.fensanix.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import net.callumtaylor.geojson.Point
import java.lang.reflect.Constructor

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
    /**
     * selectName returns each name's index in this list, and the when branches in fromJson depend
     * on that order, so reordering the list would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("api", "centre",
            "features", "modules", "tokens", "experiments", "changelog", "initialRelease",
            "version")

    private val configApiAdapter: JsonAdapter<ConfigApi> =
            moshi.adapter<ConfigApi>(ConfigApi::class.java, emptySet(), "api")

    private val pointAdapter: JsonAdapter<Point> = moshi.adapter<Point>(Point::class.java,
            emptySet(), "centre")

    private val configFeaturesAdapter: JsonAdapter<ConfigFeatures> =
            moshi.adapter<ConfigFeatures>(ConfigFeatures::class.java, emptySet(), "features")

    private val configModulesAdapter: JsonAdapter<ConfigModules> =
            moshi.adapter<ConfigModules>(ConfigModules::class.java, emptySet(), "modules")

    private val configTokensAdapter: JsonAdapter<ConfigTokens> =
            moshi.adapter<ConfigTokens>(ConfigTokens::class.java, emptySet(), "tokens")

    private val mapOfStringNullableConfigExperimentAdapter: JsonAdapter<Map<String, ConfigExperiment?>> =
            moshi.adapter<Map<String, ConfigExperiment?>>(Types.newParameterizedType(Map::class.java,
                    String::class.java, ConfigExperiment::class.java), emptySet(), "experiments")

    private val mapOfStringMapOfStringNullableBooleanAdapter: JsonAdapter<Map<String, Map<String, Boolean?>>> =
            moshi.adapter<Map<String, Map<String, Boolean?>>>(Types.newParameterizedType(Map::class.java,
                    String::class.java, Types.newParameterizedType(Map::class.java, String::class.java,
                    Boolean::class.javaObjectType)), emptySet(), "changelog")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "initialRelease")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "version")

    /**
     * Caches the reflected defaults constructor after its first lookup, and volatile makes the
     * stored reference visible to other threads using the same adapter.
     */
    @Volatile
    private var constructorRef: Constructor<Config>? = null

    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Config").append(')') }

    override fun fromJson(reader: JsonReader): Config {
        var api: ConfigApi? = null
        var centre: Point? = null
        var features: ConfigFeatures? = null
        var modules: ConfigModules? = null
        var tokens: ConfigTokens? = null
        var experiments: Map<String, ConfigExperiment?>? = null
        var changelog: Map<String, Map<String, Boolean?>>? = null
        var initialRelease: String? = null
        // version starts non-null, but it reaches Config only once its mask bit is cleared, so
        // this starting value is never used and the constructor default applies instead.
        var version: Int? = 0
        // Every bit starts set, meaning use the default, and a read clears the bit at that
        // parameter's position, so bits 2, 5, 6, 7 and 8 track features, experiments, changelog,
        // initialRelease and version.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognized keys, including a boundingBox key, are skipped together with
                    // their values instead of causing an error.
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null fails with unexpectedNull for every
                    // property, even those that have a default, and only an absent key falls back
                    // to the default.
                    api = configApiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("api", "api",
                            reader)
                }
                1 -> {
                    centre = pointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("centre",
                            "centre", reader)
                }
                2 -> {
                    features = configFeaturesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("features", "features", reader)
                    // Clears bit 2, because 0xFFFFFFFB is all ones except that bit.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    modules = configModulesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("modules", "modules", reader)
                }
                4 -> {
                    tokens = configTokensAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokens",
                            "tokens", reader)
                }
                5 -> {
                    experiments = mapOfStringNullableConfigExperimentAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("experiments", "experiments", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    changelog = mapOfStringMapOfStringNullableBooleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("changelog", "changelog", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    initialRelease = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("initialRelease", "initialRelease", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                            "version", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE1B is all ones with bits 2, 5, 6, 7 and 8 cleared, so it matches only when all
        // five defaulted keys appeared, while bit 9 for boundingBox stays set either way. For
        // example, JSON without changelog leaves bit 6 set, the mask becomes 0xFFFFFE5B and the
        // reflective branch runs.
        if (mask0 == 0xFFFFFE1B.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Config(
                    api = api ?: throw Util.missingProperty("api", "api", reader),
                    centre = centre ?: throw Util.missingProperty("centre", "centre", reader),
                    features = features!!,
                    modules = modules ?: throw Util.missingProperty("modules", "modules", reader),
                    tokens = tokens ?: throw Util.missingProperty("tokens", "tokens", reader),
                    experiments = experiments!!,
                    changelog = changelog!!,
                    initialRelease = initialRelease!!,
                    version = version!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType") val localConstructor:
                    Constructor<Config> = this.constructorRef ?: Config::class.java.getDeclaredConstructor(
                    ConfigApi::class.java,
                    Point::class.java,
                    ConfigFeatures::class.java,
                    ConfigModules::class.java,
                    ConfigTokens::class.java,
                    Map::class.java,
                    Map::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ConfigBoundingBox::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's layout: the ten declared parameters,
            // then the mask and a null marker, with null for boundingBox so that its set bit
            // selects the default. Required properties still throw missingProperty when absent.
            // Values whose mask bit remains set, such as a null features, are ignored in favour of
            // the defaults.
            return localConstructor.newInstance(
                    api ?: throw Util.missingProperty("api", "api", reader),
                    centre ?: throw Util.missingProperty("centre", "centre", reader),
                    features,
                    modules ?: throw Util.missingProperty("modules", "modules", reader),
                    tokens ?: throw Util.missingProperty("tokens", "tokens", reader),
                    experiments,
                    changelog,
                    initialRelease,
                    version,
                    null,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Config?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null, and wrapping the adapter
            // with nullSafe adds that handling.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property except boundingBox is written, defaults included, so parsing this output
        // back takes the direct-constructor path.
        writer.beginObject()
        writer.name("api")
        configApiAdapter.toJson(writer, value.api)
        writer.name("centre")
        pointAdapter.toJson(writer, value.centre)
        writer.name("features")
        configFeaturesAdapter.toJson(writer, value.features)
        writer.name("modules")
        configModulesAdapter.toJson(writer, value.modules)
        writer.name("tokens")
        configTokensAdapter.toJson(writer, value.tokens)
        writer.name("experiments")
        mapOfStringNullableConfigExperimentAdapter.toJson(writer, value.experiments)
        writer.name("changelog")
        mapOfStringMapOfStringNullableBooleanAdapter.toJson(writer, value.changelog)
        writer.name("initialRelease")
        stringAdapter.toJson(writer, value.initialRelease)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
