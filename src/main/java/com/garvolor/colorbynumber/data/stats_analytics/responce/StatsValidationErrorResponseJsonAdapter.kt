/*
 * Converts StatsValidationErrorResponse to and from a JSON object with a required "objectId"
 * string and a required "fields" array. The Moshi-supplied list adapter turns each element of
 * "fields" into a StatsErrorDescriptionResponse. fromJson accepts keys in any order and skips
 * unknown ones, but throws if either key is absent or null. toJson writes objectId, then fields.
 */
package com.garvolor.colorbynumber.data.stats_analytics.responce

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsValidationErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatsValidationErrorResponse>() {
    /**
     * selectName maps "objectId" to 0 and "fields" to 1, so reordering this list means reordering
     * the branches in fromJson.
     */
    val options = JsonReader.Options.of("objectId", "fields")

    val objectIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "objectId")
    val fieldsAdapter =
        moshi.adapter<List<StatsErrorDescriptionResponse>>(
            Types.newParameterizedType(List::class.java, StatsErrorDescriptionResponse::class.java),
            emptySet(),
            "fields",
        )

    override fun fromJson(reader: JsonReader): StatsValidationErrorResponse {
        reader.beginObject()

        var objectId: String? = null
        var fields: List<StatsErrorDescriptionResponse>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"objectId":null,...} throws here before any later keys are read,
                // because the property is non-null.
                0 ->
                    objectId =
                        objectIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "objectId",
                            "objectId",
                            reader,
                        )
                1 ->
                    fields =
                        fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fields",
                            "fields",
                            reader,
                        )
                -1 -> {
                    // An unknown key such as {"extra":[1,2]} is consumed in full, nested value
                    // included, so the reader sits at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both presence checks run only after endObject, once every key in the object has been
        // read.
        return StatsValidationErrorResponse(
            objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StatsValidationErrorResponse?,
    ) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("objectId")
        objectIdAdapter.toJson(writer, value.objectId)
        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatsValidationErrorResponse)"
}
