/*
 * Converts AdNetworkAdapterConfig to and from a JSON object with the keys adNetworkId, appId,
 * adUnitId and extra. The field adapters are fetched once from the Moshi instance at construction,
 * and both directions reuse them. fromJson gathers values into nullable locals while the keys
 * arrive in any order. It builds the object only after the whole object is read, so presence is
 * checked at the end. toJson writes all four keys in a fixed order.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdNetworkAdapterConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdNetworkAdapterConfig>() {
  /**
   * The position of each name is what selectName returns, so this order must match the when
   * branches in fromJson (adNetworkId is 0, extra is 3).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetworkId", "appId",
      "adUnitId", "extra")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "adNetworkId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appId")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extra")

  override fun toString(): String = "GeneratedJsonAdapter(AdNetworkAdapterConfig)"

  override fun fromJson(reader: JsonReader): AdNetworkAdapterConfig {
    var adNetworkId: Int? = null
    var appId: String? = null
    var adUnitId: String? = null
    var extra: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result for a required field throws unexpectedNull at once, before any later keys
        // are read.
        0 -> adNetworkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkId",
            "adNetworkId", reader)
        1 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
            reader)
        2 -> adUnitId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnitId",
            "adUnitId", reader)
        // extra may be null or absent, and both cases leave it null.
        3 -> extra = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that never appeared throws missingProperty here. A repeated key keeps its
    // last value, because each occurrence overwrites the local.
    return AdNetworkAdapterConfig(
        adNetworkId = adNetworkId ?: throw Util.missingProperty("adNetworkId", "adNetworkId",
            reader),
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        adUnitId = adUnitId ?: throw Util.missingProperty("adUnitId", "adUnitId", reader),
        extra = extra
    )
  }

  override fun toJson(writer: JsonWriter, value: AdNetworkAdapterConfig?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNetworkId")
    intAdapter.toJson(writer, value.adNetworkId)
    writer.name("appId")
    stringAdapter.toJson(writer, value.appId)
    writer.name("adUnitId")
    stringAdapter.toJson(writer, value.adUnitId)
    // The extra key is written even when the map is null, and the nullable map adapter decides how
    // that null is emitted.
    writer.name("extra")
    nullableMapOfStringStringAdapter.toJson(writer, value.extra)
    writer.endObject()
  }
}
