/*
 * Reads a JSON object into an empty DictionaryDynamicDataResponseModel by skipping every key and
 * its value, and writes any model as {}. Writing a null model throws.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DictionaryDynamicDataResponseModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DictionaryDynamicDataResponseModel>() {
    /**
     * With no names listed, selectName returns -1 for every key, so the loop below only skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(${"DictionaryDynamicDataResponseModel"})"

    override fun fromJson(reader: JsonReader): DictionaryDynamicDataResponseModel {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"a":1,"b":[2]} reads as an empty model, so writing it back gives {} and
        // the input content is gone.
        return DictionaryDynamicDataResponseModel()
    }

    override fun toJson(writer: JsonWriter, value: DictionaryDynamicDataResponseModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
