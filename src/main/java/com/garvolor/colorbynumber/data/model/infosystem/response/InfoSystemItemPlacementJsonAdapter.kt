/*
 * Converts InfoSystemItemPlacement to and from JSON with Moshi, delegating each value to one of
 * four adapters chosen by Kotlin type. fromJson reads keys in any order into locals, matching them
 * by index against the option table and skipping unknown ones. It builds the object once the
 * closing brace is consumed. id and spot are required, and the integer, string and boolean fields
 * stay null when absent or null. toJson writes the six keys in a fixed order.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoSystemItemPlacementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoSystemItemPlacement>() {
    /**
     * Each name's index is the number of its branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "spot", "cooldownHours",
        "showsNumber", "appPosition", "stopAfterClick")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * javaObjectType selects the boxed Integer, so this adapter can return null; the primitive int
     * adapter would reject a JSON null.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "cooldownHours")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appPosition")

    /**
     * Boxed Boolean for the same reason, letting stopAfterClick be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "stopAfterClick")

    override fun fromJson(reader: JsonReader): InfoSystemItemPlacement {
        reader.beginObject()
        var id: String? = null
        var spot: String? = null
        var cooldownHours: Int? = null
        var showsNumber: Int? = null
        var appPosition: String? = null
        var stopAfterClick: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> spot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spot",
                    "spot", reader)
                // A fractional value such as 1.5 fails in the integer adapter rather than being
                // truncated.
                2 -> cooldownHours = nullableIntegerAdapter.fromJson(reader)
                3 -> showsNumber = nullableIntegerAdapter.fromJson(reader)
                4 -> appPosition = nullableStringAdapter.fromJson(reader)
                // Only a JSON boolean literal is accepted here; a quoted "true" fails.
                5 -> stopAfterClick = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, so the next selectName reads
                    // a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"p","spot":"s","cooldownHours":24} gives cooldownHours 24 and the
        // other three optional fields null; a missing spot throws here.
        return InfoSystemItemPlacement(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            spot = spot ?: throw Util.missingProperty("spot", "spot", reader),
            cooldownHours = cooldownHours,
            showsNumber = showsNumber,
            appPosition = appPosition,
            stopAfterClick = stopAfterClick
        )
    }

    override fun toJson(writer: JsonWriter, value: InfoSystemItemPlacement?) {
        // A null placement cannot be written directly; wrapping this adapter with nullSafe()
        // writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("spot")
        stringAdapter.toJson(writer, value.spot)
        writer.name("cooldownHours")
        nullableIntegerAdapter.toJson(writer, value.cooldownHours)
        writer.name("showsNumber")
        nullableIntegerAdapter.toJson(writer, value.showsNumber)
        writer.name("appPosition")
        nullableStringAdapter.toJson(writer, value.appPosition)
        writer.name("stopAfterClick")
        nullableBooleanAdapter.toJson(writer, value.stopAfterClick)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 23 for the class name and 1 parenthesis give the exact capacity of 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("InfoSystemItemPlacement").append(')')
    }
}
