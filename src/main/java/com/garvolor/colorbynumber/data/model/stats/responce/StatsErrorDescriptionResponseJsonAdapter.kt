/*
 * Maps StatsErrorDescriptionResponse to and from a JSON object with the keys name and errors.
 * fromJson accepts the keys in any order and requires both. It passes each value to a Moshi
 * adapter built once in the constructor. toJson writes the keys in a fixed order.
 */
package com.garvolor.colorbynumber.data.model.stats.responce

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsErrorDescriptionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatsErrorDescriptionResponse>() {
  /**
   * The order of these names sets the when branches in fromJson: 0 is name and 1 is errors.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "errors")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val errorsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "errors")

  override fun toJson(writer: JsonWriter, value_: StatsErrorDescriptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StatsErrorDescriptionResponse {
    // Both locals start as null, so a local that is still null after the loop means its key never
    // appeared. A repeated key overwrites the earlier value.
    var name: String? = null
    var errors: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails at once. For example, {"name":null}
        // fails here.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> errors = errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
            "errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are found only after the whole object is read. For example, {"name":"x"} fails
    // on errors.
    return StatsErrorDescriptionResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  /**
   * The capacity 51 is the exact length of the text: 21 for the prefix, 29 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("StatsErrorDescriptionResponse").append(')') }
}
