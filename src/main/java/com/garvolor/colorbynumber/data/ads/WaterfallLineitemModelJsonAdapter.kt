/*
 * Reads and writes a WaterfallLineitemModel as a JSON object holding adapterConfig and ecpm. The
 * adapterConfig value is handed to whatever adapter Moshi supplies for AdNetworkAdapterModel, and
 * ecpm is read with the Double adapter. fromJson accepts the keys in any order and requires both
 * keys, failing on absence or explicit null.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for WaterfallLineitemModel.
 */
class WaterfallLineitemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WaterfallLineitemModel>() {

    /**
     * Index 0 maps to adapterConfig and index 1 to ecpm in the when below, so the order must
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adapterConfig",
        "ecpm",
    )

    private val adapterConfigAdapter: JsonAdapter<AdNetworkAdapterModel> =
        moshi.adapter(
            AdNetworkAdapterModel::class.java,
            emptySet(),
            "adapterConfig",
        )

    private val ecpmAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "ecpm",
    )

    override fun fromJson(reader: JsonReader): WaterfallLineitemModel {
        var adapterConfig: AdNetworkAdapterModel? = null
        var ecpm: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped name and value. A repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> adapterConfig = adapterConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adapterConfig", "adapterConfig", reader)

                1 -> ecpm = ecpmAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ecpm", "ecpm", reader)
            }
        }
        reader.endObject()

        // Missing keys are detected only here, after endObject. For example, {"ecpm": 1.2} throws
        // missingProperty for adapterConfig, whereas {"adapterConfig": null, ...} already failed
        // inside the loop.
        return WaterfallLineitemModel(
            adapterConfig = adapterConfig
                ?: throw Util.missingProperty("adapterConfig", "adapterConfig", reader),
            ecpm = ecpm
                ?: throw Util.missingProperty("ecpm", "ecpm", reader),
        )
    }

    /**
     * Null is refused; use nullSafe() for nullable output. Both keys are always emitted.
     */
    override fun toJson(writer: JsonWriter, value: WaterfallLineitemModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("adapterConfig")
        adapterConfigAdapter.toJson(writer, value.adapterConfig)

        writer.name("ecpm")
        ecpmAdapter.toJson(writer, value.ecpm)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WaterfallLineitemModel)"
}
