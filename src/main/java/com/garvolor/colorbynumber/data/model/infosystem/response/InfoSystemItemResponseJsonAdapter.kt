/*
 * Converts InfoSystemItemResponse to and from a JSON object with the keys infoBlock and placement.
 * Each field goes through a nested adapter taken from the Moshi instance in the constructor, so
 * both field types must be resolvable when this adapter is built. Reading accepts both keys in any
 * order and skips unknown keys. The object is built only after the closing brace, so a missing key
 * is reported there.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoSystemItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InfoSystemItemResponse>() {
  /**
   * The order of names here fixes the selectName results: 0 is infoBlock and 1 is placement.
   */
  private val options : JsonReader.Options = 
      JsonReader.Options.of("infoBlock", "placement")

  private val infoSystemInfoBlockAdapter: JsonAdapter<InfoSystemInfoBlock> =
      moshi.adapter(InfoSystemInfoBlock::class.java, emptySet(), "infoBlock")

  private val infoSystemItemPlacementAdapter: JsonAdapter<InfoSystemItemPlacement> =
      moshi.adapter(InfoSystemItemPlacement::class.java, emptySet(), "placement")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("InfoSystemItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): InfoSystemItemResponse {
    var infoBlock: InfoSystemInfoBlock? = null
    var placement: InfoSystemItemPlacement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null fails at once here, while a key that is absent altogether is
        // caught later by missingProperty.
        0 -> infoBlock = this.infoSystemInfoBlockAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("infoBlock", "infoBlock", reader)
        1 -> placement = this.infoSystemItemPlacementAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("placement", "placement", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins, because each match overwrites the local.
    return InfoSystemItemResponse(
        infoBlock = infoBlock ?: throw Util.missingProperty("infoBlock", "infoBlock", reader),
        placement = placement ?: throw Util.missingProperty("placement", "placement", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: InfoSystemItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("infoBlock")
    this.infoSystemInfoBlockAdapter.toJson(writer, value.infoBlock)
    writer.name("placement")
    this.infoSystemItemPlacementAdapter.toJson(writer, value.placement)
    writer.endObject()
  }
}
