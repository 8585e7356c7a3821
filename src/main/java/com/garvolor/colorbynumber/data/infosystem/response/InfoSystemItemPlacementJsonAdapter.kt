/*
 * Reads and writes InfoSystemItemPlacement as a JSON object, with one Moshi adapter for each value
 * type. fromJson gathers the six keys in any order into locals and skips unknown keys. It checks
 * the two required ones, id and spot, only after endObject. toJson writes every key in the same
 * order as options.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [InfoSystemItemPlacement].
 */
@Suppress("UNCHECKED_CAST")
class InfoSystemItemPlacementJsonAdapter(moshi: Moshi) : JsonAdapter<InfoSystemItemPlacement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "spot", "cooldownHours",
      "showsNumber", "appPosition", "stopAfterClick")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * javaObjectType requests the boxed Float adapter, so a JSON null yields null rather than the
   * error the primitive float adapter raises. The Int and Boolean adapters below work the same
   * way.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "cooldownHours")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "showsNumber")

  /**
   * Resolves the same String type as stringAdapter; only its declared nullability differs, which
   * lets appPosition stay null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "appPosition")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "stopAfterClick")

  public override fun fromJson(reader: JsonReader): InfoSystemItemPlacement {
    var id: String? = null
    var spot: String? = null
    var cooldownHours: Float? = null
    var showsNumber: Int? = null
    var appPosition: String? = null
    var stopAfterClick: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> spot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spot", "spot",
            reader)
        // An explicit null leaves the local null, just as an absent key does, so the two cases
        // cannot be told apart afterwards.
        2 -> cooldownHours = nullableFloatAdapter.fromJson(reader)
        3 -> showsNumber = nullableIntAdapter.fromJson(reader)
        4 -> appPosition = nullableStringAdapter.fromJson(reader)
        5 -> stopAfterClick = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","spot":"b","x":1} builds a placement with all four optionals null, and
    // the unknown "x" is skipped. Omitting "spot" throws missingProperty here.
    return InfoSystemItemPlacement(
        id = id
            ?: throw Util.missingProperty("id", "id", reader),
        spot = spot
            ?: throw Util.missingProperty("spot", "spot", reader),
        cooldownHours = cooldownHours,
        showsNumber = showsNumber,
        appPosition = appPosition,
        stopAfterClick = stopAfterClick
    )
  }

  public override fun toJson(writer: JsonWriter, value: InfoSystemItemPlacement?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optionals go through the writer's null handling: unless serializeNulls is on, their
    // names are left out of the output.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("spot")
    stringAdapter.toJson(writer, value.spot)
    writer.name("cooldownHours")
    nullableFloatAdapter.toJson(writer, value.cooldownHours)
    writer.name("showsNumber")
    nullableIntAdapter.toJson(writer, value.showsNumber)
    writer.name("appPosition")
    nullableStringAdapter.toJson(writer, value.appPosition)
    writer.name("stopAfterClick")
    nullableBooleanAdapter.toJson(writer, value.stopAfterClick)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InfoSystemItemPlacement)"
}
