/*
 * Converts AdNetworkAdapterModel to and from JSON. fromJson collects the four keys into local
 * nullable holders in any order, then checks the three required ones only after the object closes.
 * toJson writes all four keys in a fixed order. The intAdapter and stringAdapter are shared across
 * fields of the same type.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class AdNetworkAdapterModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdNetworkAdapterModel>() {
  /**
   * The positions in this list, 0 to 3, match the when branches in fromJson. Reordering one
   * without the other would store values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetworkId", "appId",
      "adUnitId", "extra")

  /**
   * A primitive int adapter is used, so a JSON null comes back as null and is rejected below
   * instead of being stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "adNetworkId")

  /**
   * One adapter serves both appId and adUnitId. The name passed is only the first field that uses
   * it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appId")

  /**
   * The map type is built at runtime because Map<String, String> cannot be expressed as a plain
   * class token.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extra")

  override fun fromJson(reader: JsonReader): AdNetworkAdapterModel {
    var adNetworkId: Int? = null
    var appId: String? = null
    var adUnitId: String? = null
    var extra: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields throw as soon as an explicit null is read. For example, "appId":null
        // fails here, before the other keys are seen.
        0 -> adNetworkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkId",
            "adNetworkId", reader)
        1 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
            reader)
        2 -> adUnitId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnitId",
            "adUnitId", reader)
        // Only extra may be null, matching its nullable constructor parameter.
        3 -> extra = nullableMapOfStringStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field that was never seen throws a missing-property error. Because extra is
    // passed even when null, the constructor default is never used on this path.
    return AdNetworkAdapterModel(
        adNetworkId = adNetworkId ?: throw Util.missingProperty("adNetworkId", "adNetworkId",
            reader),
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        adUnitId = adUnitId ?: throw Util.missingProperty("adUnitId", "adUnitId", reader),
        extra = extra
    )
  }

  /**
   * A null model is refused outright instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: AdNetworkAdapterModel?) {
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
    writer.name("extra")
    nullableMapOfStringStringAdapter.toJson(writer, value.extra)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AdNetworkAdapterModel)"
}
