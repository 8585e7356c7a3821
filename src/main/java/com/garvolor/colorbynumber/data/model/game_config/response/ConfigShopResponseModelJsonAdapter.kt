/*
 * Converts ConfigShopResponseModel to and from a JSON object whose only required key is offers, a
 * JSON array handled by a Moshi adapter for a List of ShopItemResponseModel. Unknown keys are
 * skipped, and an absent or null offers value raises an error.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigShopResponseModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigShopResponseModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("offers")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can resolve a list adapter for
   * ShopItemResponseModel; List::class.java alone carries no element type.
   */
  private val offersAdapter: JsonAdapter<List<ShopItemResponseModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShopItemResponseModel::class.java),
      emptySet(), "offers")

  override fun fromJson(reader: JsonReader): ConfigShopResponseModel {
    var offers: List<ShopItemResponseModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          offers = offersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offers", "offers",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array yields an empty list and is accepted; only a missing offers key fails here.
    return ConfigShopResponseModel(
        offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigShopResponseModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offers")
    offersAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConfigShopResponseModel)"
}
