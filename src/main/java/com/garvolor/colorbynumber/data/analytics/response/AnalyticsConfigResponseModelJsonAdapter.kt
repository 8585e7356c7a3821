/*
 * Reads and writes AnalyticsConfigResponseModel as a JSON object with the keys data and error,
 * each handed to the Moshi adapter for its nested type. Neither constructor parameter has a
 * default, so fromJson calls the constructor directly, with no mask or reflection. Unknown keys
 * are skipped, and a missing or null key leaves that field null.
 */
package com.garvolor.colorbynumber.data.analytics.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnalyticsConfigResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsConfigResponseModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error")

    private val nullableAnalyticsConfigDataResponseModelAdapter:
            JsonAdapter<AnalyticsConfigDataResponseModel?> =
            moshi.adapter<AnalyticsConfigDataResponseModel?>(AnalyticsConfigDataResponseModel::class.java,
                                                             emptySet(), "data")

    private val nullableErrorResponseModelAdapter: JsonAdapter<ErrorResponseModel?> =
            moshi.adapter<ErrorResponseModel?>(ErrorResponseModel::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsConfigResponseModel)"

    override fun fromJson(reader: JsonReader): AnalyticsConfigResponseModel {
        var data: AnalyticsConfigDataResponseModel? = null
        var error: ErrorResponseModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Repeated keys overwrite earlier ones, so the last data value in the object wins.
                0 -> data = nullableAnalyticsConfigDataResponseModelAdapter.fromJson(reader)
                1 -> error = nullableErrorResponseModelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"error":{...}} alone gives data = null, and an empty object gives both fields
        // null without throwing.
        return AnalyticsConfigResponseModel(
                data = data,
                error = error
        )
    }

    override fun toJson(writer: JsonWriter, `value`: AnalyticsConfigResponseModel?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written, and null fields are handed to the writer as null values.
        writer.beginObject()
        writer.name("data")
        nullableAnalyticsConfigDataResponseModelAdapter.toJson(writer, `value`.data)
        writer.name("error")
        nullableErrorResponseModelAdapter.toJson(writer, `value`.error)
        writer.endObject()
    }
}
