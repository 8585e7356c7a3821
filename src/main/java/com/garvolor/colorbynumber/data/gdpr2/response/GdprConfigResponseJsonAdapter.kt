/*
 * Converts GdprConfigResponse to and from a JSON object with one required "data" key, handing the
 * nested value to Moshi's GdprConfigData adapter. fromJson accepts keys in any order, skips
 * unknown ones, and throws if "data" is null or absent. toJson writes only that key.
 */
package com.garvolor.colorbynumber.data.gdpr2.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [GdprConfigResponse].
 */
@Suppress("UNCHECKED_CAST")
class GdprConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GdprConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val gdprConfigDataAdapter: JsonAdapter<GdprConfigData> =
      moshi.adapter(GdprConfigData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): GdprConfigResponse {
    var data: GdprConfigData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, so 0 means "data". -1 means an
      // unlisted name; both its name and value are skipped so the loop lands on the next key.
      when (reader.selectName(options)) {
        0 -> data = gdprConfigDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GdprConfigResponse(
        data = data
        ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GdprConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    gdprConfigDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GdprConfigResponse)"
}
