/*
 * Converts a Receipt to and from a JSON object with the keys store and originalJson. One shared
 * String adapter reads and writes both fields.
 */
package com.garvolor.billing.clients

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceiptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Receipt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("store", "originalJson")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "store")

  override fun fromJson(reader: JsonReader): Receipt {
    var store: String? = null
    var originalJson: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 for the two option names and -1 for any other key, so extra keys
      // are skipped rather than rejected.
      when (reader.selectName(options)) {
        // A JSON null for a key that is present throws at once, while a key that is absent is only
        // caught after endObject.
        0 -> store = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("store", "store", reader)
        1 -> originalJson = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("originalJson", "originalJson", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here means its key never appeared, so for example {"store":"x"} fails on
    // originalJson.
    return Receipt(
        store = store ?: throw Util.missingProperty("store", "store", reader),
        originalJson = originalJson ?: throw Util.missingProperty("originalJson", "originalJson",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Receipt?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("store")
    stringAdapter.toJson(writer, value.store)
    writer.name("originalJson")
    stringAdapter.toJson(writer, value.originalJson)
    writer.endObject()
  }

  /**
   * The initial capacity of 29 matches the exact length of the label that is built.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Receipt").append(')') }
}
