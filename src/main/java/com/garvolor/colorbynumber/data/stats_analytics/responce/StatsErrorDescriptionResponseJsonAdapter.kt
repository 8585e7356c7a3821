/*
 * Converts StatsErrorDescriptionResponse to and from a JSON object with a required string "name"
 * and a required string list "errors". fromJson reads keys in any order into nullable locals and
 * skips unknown keys. It builds the result only after the closing brace, so both keys must appear
 * with non-null values. toJson writes name, then errors, and rejects a null value even though the
 * adapter's type is declared nullable.
 */
package com.garvolor.colorbynumber.data.stats_analytics.responce

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsErrorDescriptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatsErrorDescriptionResponse?>() {
    /**
     * Index order matters: selectName yields 0 for "name" and 1 for "errors", matching the
     * branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("name", "errors")

    val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * Passes a parameterized List<String> type so Moshi can choose an element adapter despite
     * generic erasure.
     */
    val errorsAdapter =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "errors",
        )

    /**
     * Despite the nullable return type, this either returns a fully built object or throws.
     */
    override fun fromJson(reader: JsonReader): StatsErrorDescriptionResponse? {
        reader.beginObject()

        var name: String? = null
        var errors: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key holding JSON null fails at once through unexpectedNull; a
                // duplicate key replaces the earlier value.
                0 ->
                    name =
                        nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                1 ->
                    errors =
                        errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "errors",
                            "errors",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"name":"a"} with no "errors" reaches here with errors still null and
        // throws missingProperty.
        return StatsErrorDescriptionResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StatsErrorDescriptionResponse?,
    ) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatsErrorDescriptionResponse)"
}
