/*
 * Converts the top-level game config JSON to and from GameConfigResponseModel, whose single
 * property sits under the key "data" and is handled by the adapter Moshi supplies for
 * GameConfigDataResponseModel. Reading accepts keys in any order, skips unknown ones and fails if
 * "data" is absent or null.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameConfigResponseModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameConfigResponseModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<GameConfigDataResponseModel> =
        moshi.adapter(
            GameConfigDataResponseModel::class.java,
            emptySet(),
            "data"
        )

    override fun toJson(
        writer: JsonWriter,
        value: GameConfigResponseModel?
    ) {
        // A null model is rejected rather than written as JSON null; callers that need nulls must
        // use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GameConfigResponseModel {
        var data: GameConfigDataResponseModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 matches "data", the only entry in options; an explicit JSON null fails
                // at once, and a repeated key overwrites the earlier value.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("data_", "data", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameConfigResponseModel(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameConfigResponseModel)"
}
