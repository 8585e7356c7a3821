/*
 * Converts FenriVexActionClickRequestModel to and from a JSON object with four keys, all required.
 * Reading matches keys by index against options, skips unknown keys and rejects any null or absent
 * field. Writing always emits the keys in declaration order. The single stringAdapter is shared by
 * the three string fields.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class FenriVexActionClickRequestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FenriVexActionClickRequestModel>() {
  /**
   * Order matters: index 0 is adNetworkId and index 3 is position, as the when branches below
   * expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetworkId",
      "adNetworkAppId", "adNetworkAdUnitId", "position")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "adNetworkId")

  /**
   * The name argument lists only adNetworkAppId, yet this adapter also reads and writes
   * adNetworkAdUnitId and position.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetworkAppId")

  override fun fromJson(reader: JsonReader): FenriVexActionClickRequestModel {
    var adNetworkId: Int? = null
    var adNetworkAppId: String? = null
    var adNetworkAdUnitId: String? = null
    var position: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys are matched exactly. A differently cased key such as "Position" returns -1 and is
      // skipped, leaving position null and causing a throw after the loop.
      when (reader.selectName(options)) {
        0 -> adNetworkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkId",
            "adNetworkId", reader)
        1 -> adNetworkAppId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkAppId",
            "adNetworkAppId", reader)
        2 -> adNetworkAdUnitId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("adNetworkAdUnitId", "adNetworkAdUnitId", reader)
        // If a key appears twice, the last occurrence wins because each branch simply reassigns
        // its local.
        3 -> position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Validation happens only here, after all keys are read. For example,
    // {"adNetworkId":1,"adNetworkAppId":"a","adNetworkAdUnitId":"u"} throws because position is
    // missing.
    return FenriVexActionClickRequestModel(
        adNetworkId = adNetworkId ?: throw Util.missingProperty("adNetworkId", "adNetworkId",
            reader),
        adNetworkAppId = adNetworkAppId ?: throw Util.missingProperty("adNetworkAppId",
            "adNetworkAppId", reader),
        adNetworkAdUnitId = adNetworkAdUnitId ?: throw Util.missingProperty("adNetworkAdUnitId",
            "adNetworkAdUnitId", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FenriVexActionClickRequestModel?) {
    // A null model is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null, so the written object always has all four keys, whatever the
    // writer's null settings.
    writer.beginObject()
    writer.name("adNetworkId")
    intAdapter.toJson(writer, value.adNetworkId)
    writer.name("adNetworkAppId")
    stringAdapter.toJson(writer, value.adNetworkAppId)
    writer.name("adNetworkAdUnitId")
    stringAdapter.toJson(writer, value.adNetworkAdUnitId)
    writer.name("position")
    stringAdapter.toJson(writer, value.position)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FenriVexActionClickRequestModel)"
}
