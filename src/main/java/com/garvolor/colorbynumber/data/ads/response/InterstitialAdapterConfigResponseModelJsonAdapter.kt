/*
 * Maps a JSON object with the keys adNetworkId, adUnitId, appId and extra to
 * InterstitialAdapterConfigResponseModel and back through Moshi. Reading walks the object once.
 * Each key is matched against a fixed option table and its value is handed to a per-type adapter.
 * Required fields are checked only after the closing brace. Writing emits all four keys in a fixed
 * order. The first three fields are required and non-null, while extra may be absent.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterstitialAdapterConfigResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterstitialAdapterConfigResponseModel>() {
  /**
   * The order of these names fixes the indices 0 to 3 that selectName returns and that the when
   * branches in fromJson expect, so reordering one without the other assigns values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetworkId", "adUnitId",
      "appId", "extra")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "adNetworkId")

  /**
   * This one adapter serves both adUnitId and appId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adUnitId")

  private val dictionaryDynamicDataResponseModelAdapter: JsonAdapter<DictionaryDynamicDataResponseModel?>
      = moshi.adapter(DictionaryDynamicDataResponseModel::class.java, emptySet(), "extra")

  /**
   * Capacity 60 is 21 characters for the prefix, 38 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("InterstitialAdapterConfigResponseModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): InterstitialAdapterConfigResponseModel {
    var adNetworkId: Int? = null
    var adUnitId: String? = null
    var appId: String? = null
    var extra: DictionaryDynamicDataResponseModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit JSON null for a required key
        // fails here, while an absent key is caught only after endObject.
        0 -> adNetworkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkId",
            "adNetworkId", reader)
        1 -> adUnitId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnitId",
            "adUnitId", reader)
        2 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
            reader)
        // There is no null check, so a null or missing extra stays null in the result.
        3 -> extra = dictionaryDynamicDataResponseModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"adNetworkId":3,"appId":"x","foo":1} skips foo, then throws missingProperty for
    // adUnitId, the first unset required field in argument order.
    return InterstitialAdapterConfigResponseModel(
        adNetworkId = adNetworkId ?: throw Util.missingProperty("adNetworkId", "adNetworkId",
            reader),
        adUnitId = adUnitId ?: throw Util.missingProperty("adUnitId", "adUnitId", reader),
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        extra = extra
    )
  }

  override fun toJson(writer: JsonWriter, value: InterstitialAdapterConfigResponseModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNetworkId")
    intAdapter.toJson(writer, value.adNetworkId)
    writer.name("adUnitId")
    stringAdapter.toJson(writer, value.adUnitId)
    writer.name("appId")
    stringAdapter.toJson(writer, value.appId)
    writer.name("extra")
    dictionaryDynamicDataResponseModelAdapter.toJson(writer, value.extra)
    writer.endObject()
  }
}
