/*
 * Maps StatsValidationErrorResponse to and from a JSON object with the keys objectId and fields.
 * The fields array is decoded one element at a time through the Moshi adapter for
 * StatsErrorDescriptionResponse. So a nested entry that lacks name or errors fails the whole read.
 * Both keys are required, unknown keys are skipped, and toJson writes the keys in a fixed order.
 */
package com.garvolor.colorbynumber.data.model.stats.responce

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsValidationErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatsValidationErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "fields")

  private val objectIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "objectId")

  private val fieldsAdapter: JsonAdapter<List<StatsErrorDescriptionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StatsErrorDescriptionResponse::class.java), emptySet(), "fields")

  override fun toJson(writer: JsonWriter, value_: StatsValidationErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    objectIdAdapter.toJson(writer, value_.objectId)
    writer.name("fields")
    fieldsAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StatsValidationErrorResponse {
    var objectId: String? = null
    // A later duplicate key replaces the earlier value.
    var fields: List<StatsErrorDescriptionResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, before the rest of the object is read. For example,
        // {"objectId":null} fails.
        0 -> objectId = objectIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)
        1 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
            "fields", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here, after endObject. For example, {"objectId":"a"} fails for
    // fields.
    return StatsValidationErrorResponse(
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
    )
  }

  /**
   * 50 = 21 for the prefix + 28 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("StatsValidationErrorResponse").append(')') }
}
