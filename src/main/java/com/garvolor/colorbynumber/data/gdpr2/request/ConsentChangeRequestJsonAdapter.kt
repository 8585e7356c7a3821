/*
 * Converts ConsentChangeRequest to and from a JSON object keyed IABTCF_TCString and
 * publisherHasConsent. Reading matches each key against a prebuilt options table and passes its
 * value to an adapter that Moshi supplies once, at construction. The object is built only after
 * the closing brace. Both properties are required, and writing refuses a null value.
 */
package com.garvolor.colorbynumber.data.gdpr2.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConsentChangeRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ConsentChangeRequest>() {

    /**
     * Position in this list is the number selectName returns, so IABTCF_TCString is 0 and
     * publisherHasConsent is 1. Any reordering must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
          "IABTCF_TCString",
          "publisherHasConsent"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
          String::class.java,
          emptySet(), 
          "consent"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
          Boolean::class.java,
          emptySet(), 
          "publisherHasConsent"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ConsentChangeRequest)"

    override fun fromJson(reader: JsonReader): ConsentChangeRequest {
        var consent: String? = null
        var publisherHasConsent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    consent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consent", "IABTCF_TCString", reader)                }
                1 -> {
                    publisherHasConsent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publisherHasConsent", "publisherHasConsent", reader)                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For {"IABTCF_TCString":"a","publisherHasConsent":true,"v":2}, the key "v"
                    // gives -1, and both its name and its value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws a missing-property error
        // here. An explicit JSON null has already thrown inside the loop.
        return ConsentChangeRequest(
              consent ?: throw Util.missingProperty("consent", "IABTCF_TCString", reader),
              publisherHasConsent ?: throw Util.missingProperty("publisherHasConsent", "publisherHasConsent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConsentChangeRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IABTCF_TCString")
        stringAdapter.toJson(writer, value.consent)
        writer.name("publisherHasConsent")
        booleanAdapter.toJson(writer, value.publisherHasConsent)
        writer.endObject()
    }
}
