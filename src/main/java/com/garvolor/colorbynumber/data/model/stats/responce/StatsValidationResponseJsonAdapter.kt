/*
 * Maps StatsValidationResponse to and from a JSON object whose only known key is data. It passes
 * the nested object to the Moshi adapter for StatsValidationDataResponse and skips any other key.
 */
package com.garvolor.colorbynumber.data.model.stats.responce

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsValidationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatsValidationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<StatsValidationDataResponse> =
      moshi.adapter(StatsValidationDataResponse::class.java, emptySet(), "data")

  override fun toJson(writer: JsonWriter, value_: StatsValidationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StatsValidationResponse {
    var data: StatsValidationDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name the property data_ and the JSON key data. A JSON null value fails here.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with no data key, such as {}, fails here, even though the inner lists are optional.
    return StatsValidationResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * 45 = 21 for the prefix + 23 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("StatsValidationResponse").append(')') }
}
