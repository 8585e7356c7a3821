/*
 * Reads and writes RemoteConfigResponseModel as a JSON object with optional data and error keys.
 * Unlike the meta adapters, this one makes no null or presence checks. A missing key and an
 * explicit null both leave that field null, so a body with neither key yields a model with both
 * fields null. The nested objects are parsed by adapters that are looked up once in the
 * constructor.
 */
package com.garvolor.colorbynumber.data.model.remote_config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.network.ErrorResponseModel

class RemoteConfigResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfigResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error")

  private val dataAdapter: JsonAdapter<RemoteConfigDataResponseModel?> =
      moshi.adapter(RemoteConfigDataResponseModel::class.java, emptySet(), "data")

  private val errorAdapter: JsonAdapter<ErrorResponseModel?> =
      moshi.adapter(ErrorResponseModel::class.java, emptySet(), "error")

  /**
   * 47 = 21 prefix characters + 25 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RemoteConfigResponseModel").append(')') }

  override fun fromJson(reader: JsonReader): RemoteConfigResponseModel {
    var data: RemoteConfigDataResponseModel? = null
    var error: ErrorResponseModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The result is stored as it is, null included. A repeated key overwrites the earlier
        // value.
        0 -> data = dataAdapter.fromJson(reader)
        1 -> error = errorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteConfigResponseModel(
        data = data,
        error = error
    )
  }

  /**
   * Both names are always written, each followed by whatever its adapter writes for that field,
   * even when the field is null.
   */
  override fun toJson(writer: JsonWriter, value: RemoteConfigResponseModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
