/*
 * Converts FenriVexActionViewRequestModel to and from a JSON object for Moshi. fromJson matches
 * each key by its index in options, decodes it into a local with the int, string or float adapter,
 * and builds the model only after endObject. toJson writes all five keys in one fixed order. The
 * options list, the when branches and the write order must stay in step.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class FenriVexActionViewRequestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FenriVexActionViewRequestModel>() {
  /**
   * Indices 0 to 4 are the branch numbers in fromJson, so reordering the names here without
   * reordering the branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetworkId",
      "adNetworkAppId", "adNetworkAdUnitId", "position", "cpm")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "adNetworkId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetworkAppId")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "cpm")

  override fun fromJson(reader: JsonReader): FenriVexActionViewRequestModel? {
    // Locals start null so that keys absent from the input are still null after the loop.
    var adNetworkId: Int? = null
    var adNetworkAppId: String? = null
    var adNetworkAdUnitId: String? = null
    var position: String? = null
    var cpm: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites its earlier value, so the last one wins; a null from any adapter
      // throws unexpectedNull at once.
      when (reader.selectName(options)) {
        0 -> adNetworkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkId",
            "adNetworkId", reader)

        1 -> adNetworkAppId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("adNetworkAppId", "adNetworkAppId", reader)

        2 -> adNetworkAdUnitId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("adNetworkAdUnitId", "adNetworkAdUnitId", reader)

        3 -> position = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("position", "position", reader)

        4 -> cpm = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cpm", "cpm", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping the value as well, nested or not, leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the five keys never seen throws missingProperty; for example, input lacking cpm fails
    // even if the other four keys are valid.
    return FenriVexActionViewRequestModel(
        adNetworkId = adNetworkId ?: throw Util.missingProperty("adNetworkId", "adNetworkId",
            reader),
        adNetworkAppId = adNetworkAppId ?: throw Util.missingProperty("adNetworkAppId",
            "adNetworkAppId", reader),
        adNetworkAdUnitId = adNetworkAdUnitId ?:
            throw Util.missingProperty("adNetworkAdUnitId", "adNetworkAdUnitId", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        cpm = cpm ?: throw Util.missingProperty("cpm", "cpm", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FenriVexActionViewRequestModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNetworkId")
    intAdapter.toJson(writer, value.adNetworkId)
    writer.name("adNetworkAppId")
    stringAdapter.toJson(writer, value.adNetworkAppId)
    writer.name("adNetworkAdUnitId")
    stringAdapter.toJson(writer, value.adNetworkAdUnitId)
    writer.name("position")
    stringAdapter.toJson(writer, value.position)
    writer.name("cpm")
    floatAdapter.toJson(writer, value.cpm)
    writer.endObject()
  }

  /**
   * Capacity 53 is one above the 52 characters appended: 21 for the prefix, 30 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("FenriVexActionViewRequestModel").append(')')
  }
}
