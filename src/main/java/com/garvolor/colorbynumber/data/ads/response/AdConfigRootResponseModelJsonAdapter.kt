/*
 * Reads and writes the data/error envelope, handing each branch to the adapter for its nested
 * type, which is fetched from Moshi once at construction. Missing, null or unknown keys never fail
 * the parse, so an empty object {} yields a model with both fields null.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

class AdConfigRootResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigRootResponseModel>() {
    /**
     * Index 0 is data and 1 is error; the when branches below depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data",
            "error",
        )
    private val nullableAdConfigResponseModelAdapter: JsonAdapter<AdConfigResponseModel?> =
        moshi.adapter(
            AdConfigResponseModel::class.java,
            emptySet(),
            "data",
        )
    private val nullableErrorResponseModelAdapter: JsonAdapter<ErrorResponseModel?> =
        moshi.adapter(
            ErrorResponseModel::class.java,
            emptySet(),
            "error",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"AdConfigRootResponseModel"})"

    override fun fromJson(reader: JsonReader): AdConfigRootResponseModel {
        var data: AdConfigResponseModel? = null
        var error: ErrorResponseModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableAdConfigResponseModelAdapter.fromJson(reader)
                }

                1 -> {
                    error = nullableErrorResponseModelAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unrecognised names and their values are consumed whole, so the reader is
                    // left on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdConfigRootResponseModel(
            data = data,
            error = error,
        )
    }

    override fun toJson(writer: JsonWriter, value: AdConfigRootResponseModel?) {
        // Only non-null envelopes can be written here; nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The data key is written before error, which gives a fixed key order in the output.
        writer.name("data")
        nullableAdConfigResponseModelAdapter.toJson(writer, value.data)
        writer.name("error")
        nullableErrorResponseModelAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
