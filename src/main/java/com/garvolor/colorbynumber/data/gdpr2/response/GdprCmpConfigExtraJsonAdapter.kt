/*
 * Reads and writes GdprCmpConfigExtra as a JSON object with one required key, apiKey. Reading
 * loops over the keys, keeps the last apiKey it sees, and skips every other key together with its
 * value. The object is constructed only after endObject.
 */
package com.garvolor.colorbynumber.data.gdpr2.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GdprCmpConfigExtraJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GdprCmpConfigExtra>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
          "apiKey"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
          String::class.java,
          emptySet(), 
          "apiKey"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GdprCmpConfigExtra)"

    override fun fromJson(reader: JsonReader): GdprCmpConfigExtra {
        var apiKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "apiKey": null throws here, and the error names both the
                    // property and the JSON key.
                    apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "apiKey", reader)                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input of {}, or any object without apiKey, reaches this point with apiKey still null and
        // fails with a missing-property error.
        return GdprCmpConfigExtra(
              apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GdprCmpConfigExtra?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output is always exactly {"apiKey":...}. Unknown keys dropped while reading are not
        // kept.
        writer.name("apiKey")
        stringAdapter.toJson(writer, value.apiKey)
        writer.endObject()
    }
}
