/*
 * Converts GameConfigDataResponseModel to and from a JSON object with the required keys configId
 * and config, accepted in either order, and sends the nested config to the adapter Moshi resolves
 * for ConfigResponseModel. Both values are collected in one pass over the object and checked only
 * after it closes, so a missing key is reported after the whole object has been read.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameConfigDataResponseModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GameConfigDataResponseModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("configId", "config")

  private val configIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "configId")

  private val configAdapter: JsonAdapter<ConfigResponseModel> =
      moshi.adapter(ConfigResponseModel::class.java, emptySet(), "config")

  override fun fromJson(reader: JsonReader): GameConfigDataResponseModel {
    var configId: String? = null
    var config: ConfigResponseModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for configId, 1 for config) or -1 for any
      // other name; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          configId = configIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
              "configId", reader)
        }
        1 -> {
         config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config"
             , reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // configId is checked first, so when both keys are missing the error names configId.
    return GameConfigDataResponseModel(
        configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GameConfigDataResponseModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configId")
    configIdAdapter.toJson(writer, value_.configId)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GameConfigDataResponseModel)"
}
