/*
 * Reads and writes StoreResponseModel, which is an object with one required key, "data". Its value
 * is handled by the StoreDataResponse adapter taken from Moshi, and any other key is skipped.
 */
package com.garvolor.colorbynumber.data.store.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreResponseModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * This adapter is looked up from moshi at construction, so it must be available when this
   * adapter is built.
   */
  private val storeDataResponseAdapter: JsonAdapter<StoreDataResponse> =
      moshi.adapter<StoreDataResponse>(StoreDataResponse::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(StoreResponseModel)"

  override fun fromJson(reader: JsonReader): StoreResponseModel {
    var data: StoreDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"data":null} throws unexpectedNull here, while a reply with no "data" key throws
        // missingProperty after the loop.
        0 -> data = storeDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StoreResponseModel(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StoreResponseModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    storeDataResponseAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
