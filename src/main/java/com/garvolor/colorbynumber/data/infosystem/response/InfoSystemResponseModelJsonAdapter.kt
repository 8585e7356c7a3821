/*
 * Reads and writes the outer envelope, whose only recognized key is data, and hands its content to
 * the nested response adapter. Other keys are skipped together with their values. Parsing fails if
 * data is missing or null.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoSystemResponseModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InfoSystemResponseModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val infoSystemResponseAdapter: JsonAdapter<InfoSystemResponse> =
        moshi.adapter<InfoSystemResponse>(InfoSystemResponse::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(InfoSystemResponseModel)"

    override fun fromJson(reader: JsonReader): InfoSystemResponseModel {
        var data: InfoSystemResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails immediately with unexpectedNull. That is a different
                // error from the missingProperty thrown when the key never appears.
                0 -> data = infoSystemResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The closing brace has been consumed by now, so a missing data key is reported only after
        // the whole object has been read.
        return InfoSystemResponseModel(
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    /**
     * Writing always produces an object holding just the data key.
     */
    override fun toJson(writer: JsonWriter, value: InfoSystemResponseModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        infoSystemResponseAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
