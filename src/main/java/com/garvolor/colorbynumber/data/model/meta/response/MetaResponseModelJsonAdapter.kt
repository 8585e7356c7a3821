/*
 * Reads and writes MetaResponseModel as a JSON object whose only known key, data, holds a
 * MetaResponseDataModel. Parsing of the nested object is passed to the adapter the Moshi instance
 * supplies for that type, so that adapter's rules for serverTime and resourceHosts apply inside.
 * Other keys are skipped. A null or missing data value stops parsing with an exception.
 */
package com.garvolor.colorbynumber.data.model.meta.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<MetaResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<MetaResponseDataModel> = moshi.adapter(MetaResponseDataModel::class.java, emptySet(), "data")

  /**
   * 39 = 21 prefix characters + 17 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MetaResponseModel").append(')') }

  override fun fromJson(reader: JsonReader): MetaResponseModel {
    var data: MetaResponseDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 only for data. Any exception thrown by dataAdapter is not caught
        // here.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MetaResponseModel(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Writes a single key, data. A null model is refused rather than written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: MetaResponseModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
