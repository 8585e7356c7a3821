/*
 * Maps a WaterfallModel to and from a JSON object with lineitems and lineitemTimeout. The
 * lineitems array is decoded through a Moshi Collection adapter whose elements are
 * WaterfallLineitemModel, so each element passes through the adapter Moshi provides for that type.
 * fromJson gathers both values in any order and only constructs the model after the object ends,
 * so that absent keys can be told apart from explicit nulls.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for WaterfallModel.
 */
class WaterfallModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WaterfallModel>() {

    /**
     * The index order here must match the when branches: 0 is lineitems and 1 is lineitemTimeout.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lineitems",
        "lineitemTimeout",
    )

    private val nullableCollectionOfNullableWaterfallLineitemAdapter: JsonAdapter<Collection<WaterfallLineitemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                Collection::class.java,
                WaterfallLineitemModel::class.java,
            ),
            emptySet(),
            "lineitems",
        )

    private val nullableFloatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "lineitemTimeout",
    )

    /**
     * Null locals mean "not yet seen". Any failure inside an element of lineitems propagates out
     * of this call and aborts the whole waterfall.
     */
    override fun fromJson(reader: JsonReader): WaterfallModel {
        var lineitems: Collection<WaterfallLineitemModel>? = null
        var lineitemTimeout: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for lineitems throws unexpectedNull. An empty array [] is accepted
                // and yields an empty collection.
                0 -> lineitems =
                    nullableCollectionOfNullableWaterfallLineitemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lineitems", "lineitems", reader)

                1 -> lineitemTimeout =
                    nullableFloatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "lineitemTimeout",
                            "lineitemTimeout",
                            reader,
                        )
            }
        }
        reader.endObject()

        // For example, {"lineitems": []} ends the loop with lineitemTimeout still null and throws
        // missingProperty for it.
        return WaterfallModel(
            lineitems = lineitems
                ?: throw Util.missingProperty("lineitems", "lineitems", reader),
            lineitemTimeout = lineitemTimeout
                ?: throw Util.missingProperty(
                    "lineitemTimeout",
                    "lineitemTimeout",
                    reader,
                ),
        )
    }

    /**
     * Null input is rejected; wrap with nullSafe() to allow it. Both keys are written in options
     * order.
     */
    override fun toJson(writer: JsonWriter, value: WaterfallModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("lineitems")
        nullableCollectionOfNullableWaterfallLineitemAdapter.toJson(writer, value.lineitems)

        writer.name("lineitemTimeout")
        nullableFloatAdapter.toJson(writer, value.lineitemTimeout)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WaterfallModel)"
}
