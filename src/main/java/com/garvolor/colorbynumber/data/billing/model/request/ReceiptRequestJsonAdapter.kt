/*
 * Converts ReceiptRequest to and from a JSON object with one required string field, receipt.
 * Reading walks the object's names and matches them against a prebuilt name table, skipping
 * anything else. The request is built only after the object closes. Writing emits the single
 * field.
 */
package com.garvolor.colorbynumber.data.billing.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceiptRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiptRequest>() {
    /**
     * Index 0 returned by selectName refers to this one name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receipt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "receipt")

    override fun toString(): String = "GeneratedJsonAdapter(ReceiptRequest)"

    override fun fromJson(reader: JsonReader): ReceiptRequest {
        var receipt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, and a repeated key overwrites the earlier value.
                0 -> receipt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receipt"
                     , "receipt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is caught only here, after the whole object has been read.
        return ReceiptRequest(
            receipt = receipt ?: throw Util.missingProperty("receipt", "receipt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceiptRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receipt")
        stringAdapter.toJson(writer, value.receipt)
        writer.endObject()
    }
}
