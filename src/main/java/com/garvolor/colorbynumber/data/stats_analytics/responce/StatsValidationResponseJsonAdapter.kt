/*
 * Converts StatsValidationResponse to and from a JSON object whose only required key is "data".
 * The nested object is handled by the adapter Moshi provides for StatsValidationDataResponse.
 * fromJson ignores every other key and throws if "data" is missing or null. toJson writes just
 * that one key.
 */
package com.garvolor.colorbynumber.data.stats_analytics.responce

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsValidationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatsValidationResponse>() {
    /**
     * A single-entry list, so selectName yields 0 for "data" and -1 for any other name.
     */
    val options = JsonReader.Options.of("data")

    val dataAdapter: JsonAdapter<StatsValidationDataResponse> =
        moshi.adapter(StatsValidationDataResponse::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): StatsValidationResponse {
        reader.beginObject()

        var data: StatsValidationDataResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"data":null} throws here, but lists inside a non-null data object may still be
                // null.
                0 ->
                    data =
                        dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data",
                            "data",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"status":"ok"} skips the unknown key and then throws missingProperty for
        // data.
        return StatsValidationResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StatsValidationResponse?,
    ) {
        // A null top-level value is rejected rather than written as JSON null.
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatsValidationResponse)"
}
