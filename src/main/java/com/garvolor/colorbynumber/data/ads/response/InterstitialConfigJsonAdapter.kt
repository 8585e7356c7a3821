/*
 * Converts InterstitialConfig to and from JSON with Moshi. It hands the two nested objects and the
 * string list to adapters obtained from the same Moshi instance. Every property is required and
 * has no default, so fromJson calls the data class constructor directly with no mask or
 * reflection. toJson writes the three fields in a fixed order.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InterstitialConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InterstitialConfig>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson follow the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("processingConfig",
            "adapterConfig", "allowedPositions")

    private val interstitialProcessingConfigAdapter: JsonAdapter<InterstitialProcessingConfig> =
            moshi.adapter(InterstitialProcessingConfig::class.java, emptySet(), "processingConfig")

    private val adNetworkAdapterConfigAdapter: JsonAdapter<AdNetworkAdapterConfig> =
            moshi.adapter(AdNetworkAdapterConfig::class.java, emptySet(), "adapterConfig")

    /**
     * Built from a parameterized List of String type so Moshi resolves an adapter for the element
     * type. A null entry inside the list is not checked here.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "allowedPositions")

    public override fun toString(): String = "GeneratedJsonAdapter(InterstitialConfig)"

    /**
     * The values start as null so that absence can be told apart from a value that was read. An
     * explicit JSON null throws unexpectedNull inside the loop, and a later duplicate key replaces
     * an earlier one.
     */
    public override fun fromJson(reader: JsonReader): InterstitialConfig {
        reader.beginObject()
        var processingConfig: InterstitialProcessingConfig? = null
        var adapterConfig: AdNetworkAdapterConfig? = null
        var allowedPositions: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested JSON object is parsed by whatever adapter Moshi supplies for
                // InterstitialProcessingConfig, so errors in its fields come from that adapter.
                0 -> processingConfig = interstitialProcessingConfigAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("processingConfig", "processingConfig", reader)
                1 -> adapterConfig = adNetworkAdapterConfigAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("adapterConfig", "adapterConfig", reader)
                2 -> allowedPositions = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("allowedPositions", "allowedPositions",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three keys still unset here throws missingProperty. The check happens only
        // after the whole object has been read, so unknown keys have already been skipped.
        return InterstitialConfig(
            processingConfig = processingConfig ?: throw Util.missingProperty("processingConfig",
                    "processingConfig", reader),
            adapterConfig = adapterConfig ?: throw Util.missingProperty("adapterConfig",
                    "adapterConfig", reader),
            allowedPositions = allowedPositions ?: throw Util.missingProperty("allowedPositions",
                    "allowedPositions", reader)
        )
    }

    /**
     * Null is refused with an exception instead of writing JSON null. Nested values are written by
     * the same adapters fromJson uses.
     */
    public override fun toJson(writer: JsonWriter, value: InterstitialConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("processingConfig")
        interstitialProcessingConfigAdapter.toJson(writer, value.processingConfig)
        writer.name("adapterConfig")
        adNetworkAdapterConfigAdapter.toJson(writer, value.adapterConfig)
        writer.name("allowedPositions")
        listOfStringAdapter.toJson(writer, value.allowedPositions)
        writer.endObject()
    }
}
