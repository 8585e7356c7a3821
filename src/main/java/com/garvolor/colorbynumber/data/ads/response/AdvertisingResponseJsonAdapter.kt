/*
 * Converts AdvertisingResponse to and from a JSON object with the keys data and error, and hands
 * each value to an adapter fetched once from Moshi. data is required: fromJson fails on an
 * explicit null and also when the key never appears. error may be absent or null. toJson always
 * writes both keys.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.garvolor.colorbynumber.data.analytics.response.ErrorResponseModel

class AdvertisingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdvertisingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error")

  private val advertisingConfigAdapter: JsonAdapter<AdvertisingConfig> =
      moshi.adapter(AdvertisingConfig::class.java, emptySet(), "data")

  private val nullableErrorResponseModelAdapter: JsonAdapter<ErrorResponseModel?> =
      moshi.adapter(ErrorResponseModel::class.java, emptySet(), "error")

  override fun toString(): String = "GeneratedJsonAdapter(AdvertisingResponse)"

  override fun fromJson(reader: JsonReader): AdvertisingResponse {
    var data: AdvertisingConfig? = null
    var error: ErrorResponseModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null data value throws here at once, rather than at the end of the object.
        0 -> data = advertisingConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
            "data", reader)
        1 -> error = nullableErrorResponseModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so an input of {"error":null} alone fails here with
    // missingProperty for data.
    return AdvertisingResponse(
        data = data ?: throw Util.missingProperty("data", "data", reader),
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value: AdvertisingResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    advertisingConfigAdapter.toJson(writer, value.data)
    // The error key is written even when error is null.
    writer.name("error")
    nullableErrorResponseModelAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
