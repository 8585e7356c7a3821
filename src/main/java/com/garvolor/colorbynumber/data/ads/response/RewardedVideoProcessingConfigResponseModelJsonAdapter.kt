/*
 * Reads and writes RewardedVideoProcessingConfigResponseModel as a JSON object with one
 * reloadDelay key, using Moshi's Long adapter for the value. Reading skips any other keys and
 * requires reloadDelay to be present and non-null.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardedVideoProcessingConfigResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardedVideoProcessingConfigResponseModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("reloadDelay")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "reloadDelay"
    )

    override fun toString(): String = "GeneratedJsonAdapter(RewardedVideoProcessingConfigResponseModel)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RewardedVideoProcessingConfigResponseModel {
        reader.beginObject()
        // Stays null until the key is seen, which is how an absent key is detected after the loop.
        var reloadDelay: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Long adapter rejects a non-integral number such as 1.5, while a whole number
                // such as 1500 passes unchanged.
                0 -> reloadDelay = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reloadDelay", "reloadDelay", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With an empty object {}, the loop never runs and this throws a missing-property error.
        return RewardedVideoProcessingConfigResponseModel(
            reloadDelay = reloadDelay ?: throw Util.missingProperty("reloadDelay", "reloadDelay", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardedVideoProcessingConfigResponseModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reloadDelay")
        longAdapter.toJson(writer, value.reloadDelay)
        writer.endObject()
    }
}
