/*
 * Converts ReceiptRequest to and from a JSON object with one required "receipt" string. fromJson
 * scans the keys, keeps the last "receipt" value and skips any other key, then builds the object;
 * toJson writes only that one key.
 */
package com.garvolor.colorbynumber.data.model.billing.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReceiptRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReceiptRequest>() {
  /**
   * selectName maps "receipt" to 0 and any other key to -1, which picks the branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receipt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "receipt")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReceiptRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ReceiptRequest {
    var receipt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "receipt" is rejected here rather than stored.
        0 -> receipt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receipt",
            "receipt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without the key, such as {}, fails here with a missing-property error instead of
    // building an object.
    return ReceiptRequest(
        receipt = receipt ?: throw Util.missingProperty("receipt", "receipt", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReceiptRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receipt")
    stringAdapter.toJson(writer, value_.receipt)
    writer.endObject()
  }
}
