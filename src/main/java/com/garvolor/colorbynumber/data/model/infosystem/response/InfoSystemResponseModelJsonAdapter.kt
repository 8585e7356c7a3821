/*
 * Maps the outer JSON envelope to InfoSystemResponseModel by reading its data object through the
 * InfoSystemResponse adapter from Moshi. Unknown top-level keys are skipped, and parsing fails if
 * data is null or absent.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoSystemResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<InfoSystemResponseModel>() {
  private val options : JsonReader.Options = JsonReader.Options.of("data")

  private val infoSystemResponseAdapter: JsonAdapter<InfoSystemResponse> =
      moshi.adapter(InfoSystemResponse::class.java, emptySet(), "data")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InfoSystemResponseModel").append(')') }

  override fun fromJson(reader: JsonReader): InfoSystemResponseModel {
    // The local is named data_, and that name, not data, appears as the property name in the null
    // and missing-property errors.
    var data_: InfoSystemResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> data_ = this.infoSystemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InfoSystemResponseModel(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: InfoSystemResponseModel?) {
    // Writing null throws, so callers that need to write a null value must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.infoSystemResponseAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
