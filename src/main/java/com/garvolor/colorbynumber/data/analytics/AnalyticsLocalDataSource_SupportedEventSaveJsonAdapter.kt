/*
 * Reads and writes AnalyticsLocalDataSource.SupportedEventSave as a JSON object with a required
 * string "name" and an arbitrary "params" value. Reading matches each key against the options
 * table by index and skips unknown keys. It throws if name is null or absent, while params stays
 * null when missing. Writing emits both keys for any non-null value.
 */
package com.garvolor.colorbynumber.data.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnalyticsLocalDataSource_SupportedEventSaveJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnalyticsLocalDataSource.SupportedEventSave>() {
    /**
     * The indexes 0 and 1 that selectName returns below follow this key order, so reordering it
     * would swap name and params.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableAnyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java,
        emptySet(), "params")

    override fun fromJson(reader: JsonReader): AnalyticsLocalDataSource.SupportedEventSave {
        var name: String? = null
        var params: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. For example, {"name":"a","x":1}
            // skips x and yields name "a" with null params.
            when (reader.selectName(options)) {
                // An explicit null name fails here at once, before the missing-name check after
                // the loop.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> params = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnalyticsLocalDataSource.SupportedEventSave(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            params = params
        )
    }

    override fun toJson(writer: JsonWriter, `value`: AnalyticsLocalDataSource.SupportedEventSave?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("params")
        nullableAnyAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("AnalyticsLocalDataSource.SupportedEventSave")
        append(')')
    }
}
