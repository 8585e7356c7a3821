/*
 * Reads and writes a StartSessionEventRequest as a JSON object with a string "type" and a long
 * "backgroundTime". Each value is passed to an adapter obtained from the Moshi instance. fromJson
 * walks the object's keys in any order and fills nullable locals. It builds the request only after
 * the closing brace, once both keys have been seen. toJson writes both keys, in a fixed order.
 */
package com.garvolor.colorbynumber.data.stats_analytics.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartSessionEventRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartSessionEventRequest>() {
    /**
     * The position in this list is what selectName returns, so 0 means "type" and 1 means
     * "backgroundTime", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "backgroundTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "backgroundTime")

    override fun toString(): String = "GeneratedJsonAdapter(StartSessionEventRequest)"

    override fun fromJson(reader: JsonReader): StartSessionEventRequest {
        reader.beginObject()
        var type: String? = null
        var backgroundTime: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one, so the last
                // occurrence wins.
                0 ->
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                1 ->
                    backgroundTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundTime",
                        "backgroundTime",
                        reader,
                    )
            }
        }
        reader.endObject()
        // A missing key, e.g. {"type":"x"} with no "backgroundTime", throws here, after the whole
        // object has been consumed.
        return StartSessionEventRequest(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            backgroundTime =
                backgroundTime
                    ?: throw Util.missingProperty(
                        "backgroundTime",
                        "backgroundTime",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StartSessionEventRequest?,
    ) {
        // A null value is refused, so callers writing nullable values must wrap this adapter with
        // nullSafe(), as the message says.
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("backgroundTime")
        longAdapter.toJson(writer, value.backgroundTime)
        writer.endObject()
    }
}
