/*
 * Converts a waterfall request to and from a JSON object with the keys cycleDelay and lineitems.
 * The list adapter is built from a parameterized List type, so Moshi hands each element to the
 * adapter for the line item model. fromJson accepts the keys in any order and skips unknown keys.
 * It throws if either key is missing or null. toJson writes the two keys in a fixed order.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FenriVexWaterfallRequestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FenriVexWaterfallRequestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cycleDelay", "lineitems")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "cycleDelay")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure, so each element is decoded as a line item.
     */
    private val listOfFenriVexWaterfallLineitemRequestModelAdapter:
            JsonAdapter<List<FenriVexWaterfallLineitemRequestModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FenriVexWaterfallLineitemRequestModel::class.java), emptySet(), "lineitems")

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): FenriVexWaterfallRequestModel {
        var cycleDelay: Long? = null
        var lineitems: List<FenriVexWaterfallLineitemRequestModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cycleDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cycleDelay",
                        "cycleDelay", reader)
                // An empty JSON array is accepted and gives an empty list. Only a null value or an
                // absent key fails.
                1 -> lineitems =
                        listOfFenriVexWaterfallLineitemRequestModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lineitems", "lineitems", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader on the next name after an unknown key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FenriVexWaterfallRequestModel(
            cycleDelay = cycleDelay ?: throw Util.missingProperty("cycleDelay", "cycleDelay",
                    reader),
            lineitems = lineitems ?: throw Util.missingProperty("lineitems", "lineitems", reader))
    }

    public override fun toJson(writer: JsonWriter, value: FenriVexWaterfallRequestModel?) {
        // A null value is rejected, so nullable output requires wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cycleDelay")
        longAdapter.toJson(writer, value.cycleDelay)
        writer.name("lineitems")
        listOfFenriVexWaterfallLineitemRequestModelAdapter.toJson(writer, value.lineitems)
        writer.endObject()
    }

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FenriVexWaterfallRequestModel").append(')')
    }
}
