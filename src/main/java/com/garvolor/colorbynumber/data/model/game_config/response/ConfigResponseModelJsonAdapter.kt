/*
 * Converts ConfigResponseModel to and from a JSON object with a single required shop key, and
 * hands the nested value to whatever adapter Moshi resolves for ConfigShopResponseModel. Unknown
 * keys are skipped, and a repeated shop key keeps its last value.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigResponseModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigResponseModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("shop")

  private val shopAdapter: JsonAdapter<ConfigShopResponseModel> =
      moshi.adapter(ConfigShopResponseModel::class.java, emptySet(), "shop")

  override fun fromJson(reader: JsonReader): ConfigResponseModel {
    var shop: ConfigShopResponseModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for shop fails here with unexpectedNull instead of storing null.
          shop = shopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shop", "shop", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Reached only after the whole object is consumed; if shop never appeared, missingProperty is
    // thrown.
    return ConfigResponseModel(
      shop = shop ?: throw Util.missingProperty("shop", "shop", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigResponseModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shop")
    shopAdapter.toJson(writer, value_.shop)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConfigResponseModel)"
}
