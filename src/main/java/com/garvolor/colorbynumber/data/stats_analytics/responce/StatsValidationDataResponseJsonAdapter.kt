/*
 * Converts StatsValidationDataResponse to and from a JSON object with keys "validationErrors" and
 * "validObjects". Unlike the sibling adapters, fromJson does no null or presence checks, so a
 * missing key and an explicit null both leave the field null. Elements of "validationErrors" are
 * parsed by whatever list adapter Moshi supplies for StatsValidationErrorResponse, and failures
 * inside those elements come from that adapter.
 */
package com.garvolor.colorbynumber.data.stats_analytics.responce

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StatsValidationDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatsValidationDataResponse>() {
    val options = JsonReader.Options.of("validationErrors", "validObjects")

    val validationErrorsAdapter =
        moshi.adapter<List<StatsValidationErrorResponse>>(
            Types.newParameterizedType(List::class.java, StatsValidationErrorResponse::class.java),
            emptySet(),
            "validationErrors",
        )

    val validObjectsAdapter =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "validObjects",
        )

    override fun fromJson(reader: JsonReader): StatsValidationDataResponse {
        reader.beginObject()

        var validationErrors: List<StatsValidationErrorResponse>? = null
        var validObjects: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the list adapter returns is stored as is, null included; a repeated key
                // keeps the last value.
                0 -> validationErrors = validationErrorsAdapter.fromJson(reader)
                1 -> validObjects = validObjectsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An empty object {} produces an instance with both fields null.
        return StatsValidationDataResponse(
            validationErrors = validationErrors,
            validObjects = validObjects,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StatsValidationDataResponse?,
    ) {
        // After this check both keys are always written, in this order, whatever the field values.
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("validationErrors")
        validationErrorsAdapter.toJson(writer, value.validationErrors)
        writer.name("validObjects")
        validObjectsAdapter.toJson(writer, value.validObjects)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatsValidationDataResponse)"
}
