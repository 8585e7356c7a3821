/*
 * Reads and writes InfoSystemResponse as a JSON object whose single items key holds an array. The
 * list adapter is requested from Moshi with a parameterized List type, so each element goes
 * through the item adapter. Unknown keys are skipped, and a missing or null items value throws
 * rather than yielding an empty list.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InfoSystemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InfoSystemResponse>() {
  private val options : JsonReader.Options = JsonReader.Options.of("items")

  private val listOfInfoSystemItemResponseAdapter:
      JsonAdapter<List<InfoSystemItemResponse>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, InfoSystemItemResponse::class.java),
          emptySet(), "items")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("InfoSystemResponse").append(')') }

  override fun fromJson(reader: JsonReader): InfoSystemResponse {
    var items: List<InfoSystemItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An empty JSON array is accepted and produces an empty list; only null is rejected.
        0 -> items = this.listOfInfoSystemItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InfoSystemResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: InfoSystemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    this.listOfInfoSystemItemResponseAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
