/*
 * Converts RemoteConfigResponseModel to and from a JSON object with the keys data and error.
 * fromJson walks the keys in any order, hands each value to the nested Moshi adapter for its type
 * and skips any other key. A key that is missing or null leaves its field null, and both fields
 * may end up null together. toJson writes both keys in a fixed order and throws on a null model.
 */
package com.garvolor.colorbynumber.data.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

class RemoteConfigResponseModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfigResponseModel>() {
    /**
     * Key positions give selectName's indices, 0 for data and 1 for error, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data",
            "error",
        )

    /**
     * Both nested adapters are resolved from the Moshi instance once, at construction, and reused
     * for every call.
     */
    private val nullableRemoteConfigDataResponseModelAdapter:
        JsonAdapter<RemoteConfigDataResponseModel?> =
        moshi.adapter(
            RemoteConfigDataResponseModel::class.java,
            kotlin.collections.emptySet(),
            "data",
        )

    private val nullableErrorResponseModelAdapter: JsonAdapter<ErrorResponseModel?> =
        moshi.adapter(
            ErrorResponseModel::class.java,
            kotlin.collections.emptySet(),
            "error",
        )

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfigResponseModel)"

    override fun fromJson(reader: JsonReader): RemoteConfigResponseModel {
        reader.beginObject()
        var data: RemoteConfigDataResponseModel? = null
        var error: ErrorResponseModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableRemoteConfigDataResponseModelAdapter.fromJson(reader)
                }
                1 -> {
                    error = nullableErrorResponseModelAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return RemoteConfigResponseModel(
            data = data,
            error = error,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RemoteConfigResponseModel?,
    ) {
        if (value != null) {
            writer.beginObject()
            writer.name("data")
            nullableRemoteConfigDataResponseModelAdapter.toJson(writer, value.data)
            writer.name("error")
            nullableErrorResponseModelAdapter.toJson(writer, value.error)
        } else {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.endObject()
    }
}
