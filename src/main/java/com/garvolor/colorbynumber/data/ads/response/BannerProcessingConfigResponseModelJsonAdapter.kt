/*
 * Reads and writes a BannerProcessingConfigResponseModel as a JSON object of three Long fields
 * with Moshi, and one Long adapter serves all three. fromJson gathers each field into a nullable
 * local and skips unknown keys. It throws at once on an explicit null and throws for any field
 * still unset after the object ends. toJson always writes the three fields in the same order and
 * throws on a null model.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerProcessingConfigResponseModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerProcessingConfigResponseModel>() {
    /**
     * The index of each name selects a branch in fromJson: preloadInterval is 0, reloadDelay is 1
     * and showInterval is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("preloadInterval", "reloadDelay",
            "showInterval")

    /**
     * The field name passed here appears only in Moshi's error messages, even though this one
     * adapter reads all three fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "preloadInterval")

    override fun toString(): String = "GeneratedJsonAdapter(${"BannerProcessingConfigResponseModel"})"

    override fun fromJson(reader: JsonReader): BannerProcessingConfigResponseModel {
        var preloadInterval: Long? = null
        var reloadDelay: Long? = null
        var showInterval: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so
                // {"preloadInterval":5,"preloadInterval":9} gives 9.
                0 -> preloadInterval = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preloadInterval", "preloadInterval", reader)
                1 -> reloadDelay = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reloadDelay", "reloadDelay", reader)
                2 -> showInterval = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showInterval", "showInterval", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults apply: JSON that holds only preloadInterval and reloadDelay throws
        // missingProperty naming showInterval.
        return BannerProcessingConfigResponseModel(
            preloadInterval = preloadInterval ?: throw Util.missingProperty("preloadInterval",
                    "preloadInterval", reader),
            reloadDelay = reloadDelay ?: throw Util.missingProperty("reloadDelay", "reloadDelay",
                    reader),
            showInterval = showInterval ?: throw Util.missingProperty("showInterval",
                    "showInterval", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerProcessingConfigResponseModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preloadInterval")
        longAdapter.toJson(writer, value.preloadInterval)
        writer.name("reloadDelay")
        longAdapter.toJson(writer, value.reloadDelay)
        writer.name("showInterval")
        longAdapter.toJson(writer, value.showInterval)
        writer.endObject()
    }
}
