/*
 * Reads and writes ErrorResponseModel as a JSON object with two fields, code and message. fromJson
 * scans the object once, matching names against a fixed option list, then checks that both fields
 * were seen before building the model. toJson writes the same two fields in that order. Both
 * directions hand the values to Int and String adapters obtained from the Moshi instance at
 * construction.
 */
package com.garvolor.colorbynumber.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ErrorResponseModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorResponseModel>() {

    /**
     * The order here fixes the indexes matched below: 0 is code and 1 is message.
     */
    private val options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(")
        append("ErrorResponseModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ErrorResponseModel {
        reader.beginObject()
        var code: Int?
        var message: String?

        code = null
        message = null
        while (reader.hasNext()) {
            // selectName returns -1 for any other name, and its value is skipped, so extra fields
            // are tolerated.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = this.intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, unlike an absent field, which is
                    // caught after endObject.
                    if (result == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    } else {
                        code = result
                    }
                }
                1 -> {
                    val result = this.stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    } else {
                        message = result
                    }
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // A repeated name overwrites the earlier value; only a field that never appeared throws
        // here.
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        return ErrorResponseModel(
            code = code,
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
