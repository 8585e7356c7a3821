/*
 * Reads and writes InterstitialProcessingConfigResponseModel as a JSON object with two numeric
 * keys, minShowDelay and reloadDelay. fromJson records each known key through one shared Long
 * adapter and skips unknown keys. Only after the closing brace does it check that both keys were
 * present. toJson writes both keys in that same order and rejects a null model outright.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterstitialProcessingConfigResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterstitialProcessingConfigResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minShowDelay", "reloadDelay")

  /**
   * This single adapter reads and writes both minShowDelay and reloadDelay.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "minShowDelay")

  /**
   * Capacity 63 is 21 characters for the prefix, 41 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("InterstitialProcessingConfigResponseModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): InterstitialProcessingConfigResponseModel {
    var minShowDelay: Long? = null
    var reloadDelay: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails at once, and a repeated key keeps its last value.
        0 -> minShowDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minShowDelay",
            "minShowDelay", reader)
        1 -> reloadDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reloadDelay",
            "reloadDelay", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"minShowDelay":500} is read without error, but this step then throws
    // missingProperty for reloadDelay.
    return InterstitialProcessingConfigResponseModel(
        minShowDelay = minShowDelay ?: throw Util.missingProperty("minShowDelay", "minShowDelay",
            reader),
        reloadDelay = reloadDelay ?: throw Util.missingProperty("reloadDelay", "reloadDelay",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InterstitialProcessingConfigResponseModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minShowDelay")
    longAdapter.toJson(writer, value.minShowDelay)
    writer.name("reloadDelay")
    longAdapter.toJson(writer, value.reloadDelay)
    writer.endObject()
  }
}
