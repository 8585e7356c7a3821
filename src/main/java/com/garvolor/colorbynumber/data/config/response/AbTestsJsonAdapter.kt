/*
 * Reads and writes AbTests as a JSON object with one optional string key,
 * goesForegroundTimeInBackground. fromJson skips every other key and leaves the field null when
 * the key is missing or null. It then calls the plain constructor, so no defaults mask is needed.
 * toJson always writes the key and throws on a null AbTests.
 */
package com.garvolor.colorbynumber.data.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AbTestsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AbTests>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "goesForegroundTimeInBackground",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "goesForegroundTimeInBackground",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AbTests)"

    override fun fromJson(reader: JsonReader): AbTests {
        reader.beginObject()
        var goesForegroundTimeInBackground: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it and its value are
                    // skipped explicitly.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    goesForegroundTimeInBackground = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AbTests(
            goesForegroundTimeInBackground = goesForegroundTimeInBackground,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AbTests?,
    ) {
        // Callers holding a nullable AbTests should wrap the adapter with nullSafe() instead of
        // passing null.
        if (value != null) {
            writer.beginObject()
            writer.name("goesForegroundTimeInBackground")
            nullableStringAdapter.toJson(writer, value.goesForegroundTimeInBackground)
        } else {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.endObject()
    }
}
