/*
 * Converts between a JSON object and NarrativeTextModel using Moshi's streaming reader and writer.
 * fromJson matches each key against the option table by index and stores the value in a local. It
 * builds the model only after the object closes, so key order in the input does not matter. title
 * is required and non-null; the three game text fields may be null or absent. toJson writes the
 * four keys in a fixed order.
 */
package com.garvolor.colorbynumber.data.model.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NarrativeTextModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NarrativeTextModel>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "gameStart",
        "gamePlay", "gameEnd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gameStart")

    override fun fromJson(reader: JsonReader): NarrativeTextModel {
        reader.beginObject()
        var title: String? = null
        var gameStart: String? = null
        var gamePlay: String? = null
        var gameEnd: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for title fails here instead of being stored; a repeated
                // key simply overwrites the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> gameStart = nullableStringAdapter.fromJson(reader)
                2 -> gamePlay = nullableStringAdapter.fromJson(reader)
                3 -> gameEnd = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent title fails only at this point, after the whole object has been read.
        return NarrativeTextModel(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            gameStart = gameStart,
            gamePlay = gamePlay,
            gameEnd = gameEnd
        )
    }

    override fun toJson(writer: JsonWriter, value: NarrativeTextModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("gameStart")
        nullableStringAdapter.toJson(writer, value.gameStart)
        writer.name("gamePlay")
        nullableStringAdapter.toJson(writer, value.gamePlay)
        writer.name("gameEnd")
        nullableStringAdapter.toJson(writer, value.gameEnd)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length of the result: 21 for the prefix, 18 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NarrativeTextModel").append(')')
    }
}
