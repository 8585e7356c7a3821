/*
 * Converts FenriVexResponseModel to and from a JSON object keyed only by error. Unlike the request
 * adapter, nothing is required: a missing or null error yields a model with error null. Unknown
 * keys are skipped and the object is always closed with endObject before the model is built.
 */
package com.garvolor.colorbynumber.data.ad_tracker.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

@Suppress("DEPRECATION")
internal class FenriVexResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FenriVexResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  /**
   * The nested error object is parsed by whatever adapter the Moshi instance supplies for
   * ErrorResponseModel.
   */
  private val nullableErrorResponseModelAdapter: JsonAdapter<ErrorResponseModel?> =
      moshi.adapter(ErrorResponseModel::class.java, emptySet(), "error")

  override fun fromJson(reader: JsonReader): FenriVexResponseModel {
    var error: ErrorResponseModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here, so {"error":null} and {} both produce error null. A repeated key
        // keeps the last value.
        0 -> error = nullableErrorResponseModelAdapter.fromJson(reader)
        else -> {
          // Unknown keys such as "status" are dropped along with their whole value, including
          // nested objects.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FenriVexResponseModel(
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value: FenriVexResponseModel?) {
    // A null model throws, so callers with an optional response must wrap this adapter first.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    // Whether a null error is written as null or left out depends on the writer's serializeNulls
    // setting.
    nullableErrorResponseModelAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FenriVexResponseModel)"
}
