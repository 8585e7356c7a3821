/*
 * Maps StatsValidationDataResponse to and from a JSON object with the keys validationErrors and
 * validObjects. Unlike the adapters beside it, this one treats both properties as optional.
 * fromJson gives null for a missing key or a JSON null, and it skips unknown keys. Each list is
 * read by a Moshi adapter built once in the constructor.
 */
package com.garvolor.colorbynumber.data.model.stats.responce

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StatsValidationDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatsValidationDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("validationErrors",
      "validObjects")

  private val validationErrorsAdapter: JsonAdapter<List<StatsValidationErrorResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StatsValidationErrorResponse::class.java), emptySet(), "validationErrors")

  private val validObjectsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "validObjects")

  override fun toJson(writer: JsonWriter, value_: StatsValidationDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("validationErrors")
    validationErrorsAdapter.toJson(writer, value_.validationErrors)
    writer.name("validObjects")
    validObjectsAdapter.toJson(writer, value_.validObjects)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StatsValidationDataResponse {
    var validationErrors: List<StatsValidationErrorResponse>? = null
    var validObjects: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here. {"validationErrors":null} gives a null property, the same
        // as leaving the key out.
        0 -> validationErrors = validationErrorsAdapter.fromJson(reader)
        1 -> validObjects = validObjectsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Any mix of present and absent keys succeeds, so {} decodes with both properties null.
    reader.endObject()
    return StatsValidationDataResponse(
        validationErrors = validationErrors,
        validObjects = validObjects
    )
  }

  /**
   * 49 = 21 for the prefix + 27 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("StatsValidationDataResponse").append(')') }
}
