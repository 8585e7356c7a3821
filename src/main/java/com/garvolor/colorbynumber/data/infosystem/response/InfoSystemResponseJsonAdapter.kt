/*
 * Reads and writes the response payload, handing the item list and the abTests map to nested
 * adapters that Moshi supplies. Parsing skips unknown keys. It requires items to be present and
 * non-null. abTests may be absent or null. Writing always emits the items name and then the
 * abTests name, in that order.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoSystemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InfoSystemResponse>() {
    /**
     * Index 0 maps to items and index 1 maps to abTests in the when below; reordering this list
     * would swap the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "abTests")

    /**
     * A parameterized type is built because List<InfoSystemItemResponse>::class cannot carry its
     * element type, and Moshi needs that type to pick the element adapter.
     */
    private val listOfInfoSystemItemResponseAdapter:
            JsonAdapter<List<InfoSystemItemResponse>> =
        moshi.adapter<List<InfoSystemItemResponse>>(Types.newParameterizedType(List::class.java,
            InfoSystemItemResponse::class.java), emptySet(), "items")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "abTests")

    override fun toString(): String = "GeneratedJsonAdapter(InfoSystemResponse)"

    override fun fromJson(reader: JsonReader): InfoSystemResponse {
        var items: List<InfoSystemItemResponse>? = null
        var abTests: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfInfoSystemItemResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                // abTests has no null check, so an explicit JSON null and a missing key both leave
                // it null in the result.
                1 -> abTests = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only items is checked for presence here. For example, {"abTests":{}} fails with
        // missingProperty for items.
        return InfoSystemResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            abTests = abTests
        )
    }

    override fun toJson(writer: JsonWriter, value: InfoSystemResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfInfoSystemItemResponseAdapter.toJson(writer, value.items)
        // The abTests name is written even when the value is null.
        writer.name("abTests")
        nullableMapOfStringStringAdapter.toJson(writer, value.abTests)
        writer.endObject()
    }
}
