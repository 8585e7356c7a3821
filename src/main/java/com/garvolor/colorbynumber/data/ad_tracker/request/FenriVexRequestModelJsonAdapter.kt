/*
 * Converts FenriVexRequestModel to and from a JSON object with the single key data. Reading
 * accepts keys in any order, skips unknown ones and requires data to be present and non-null.
 * Writing always emits exactly that one key.
 */
package com.garvolor.colorbynumber.data.ad_tracker.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class FenriVexRequestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FenriVexRequestModel>() {
  /**
   * Index 0 in this list is the branch that fills data in fromJson, so the list and the when
   * branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): FenriVexRequestModel {
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options without consuming it, so the else branch
      // must skip both the name and its value.
      when (reader.selectName(options)) {
        // A JSON null here is rejected at once. If data appears twice, the later value overwrites
        // the earlier one.
        0 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
            reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is only known after endObject. For example, {"other":1} ends with data still null
    // and throws a missing-property error.
    return FenriVexRequestModel(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FenriVexRequestModel?) {
    // A null model is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FenriVexRequestModel)"
}
