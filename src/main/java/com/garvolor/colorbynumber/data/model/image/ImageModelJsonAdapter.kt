/*
 * Converts ImageModel to and from a JSON object through Moshi. A single String adapter handles all
 * four string fields, while TimeDay and NarrativeTextModel are parsed by whatever adapters Moshi
 * supplies for those types. fromJson gathers each known key into a nullable local and skips
 * unknown keys. After the closing brace it builds the model and throws if any required field was
 * null or missing. Only narrativeText may be absent or null.
 */
package com.garvolor.colorbynumber.data.model.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.garvolor.colorbynumber.domain.model.TimeDay

class ImageModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageModel>() {
  /**
   * Each name's position is the index that selectName returns, so any reordering must be matched
   * in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "type",
    "previewPath",
    "assetPath",
    "mode",
    "publishedAt",
    "narrativeText",
  )

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  /**
   * The name "type" is only error context here; the same adapter also reads and writes
   * previewPath, assetPath and mode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val publishedAtAdapter: JsonAdapter<TimeDay> = moshi.adapter(TimeDay::class.java,
      emptySet(), "publishedAt")

  private val narrativeTextAdapter: JsonAdapter<NarrativeTextModel?> =
      moshi.adapter(NarrativeTextModel::class.java, emptySet(), "narrativeText")

  override fun toJson(writer: JsonWriter, value_: ImageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("previewPath")
    stringAdapter.toJson(writer, value_.previewPath)
    writer.name("assetPath")
    stringAdapter.toJson(writer, value_.assetPath)
    writer.name("mode")
    stringAdapter.toJson(writer, value_.mode)
    writer.name("publishedAt")
    publishedAtAdapter.toJson(writer, value_.publishedAt)
    writer.name("narrativeText")
    narrativeTextAdapter.toJson(writer, value_.narrativeText)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ImageModel {
    // The locals start as null so that the later checks can tell a key that never appeared from
    // one that did; a primitive Long could not mark an absent id.
    var id: Long? = null
    var type: String? = null
    var previewPath: String? = null
    var assetPath: String? = null
    var mode: String? = null
    var publishedAt: TimeDay? = null
    var narrativeText: NarrativeTextModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each required field rejects an explicit JSON null at once. If a key repeats, its value
        // is overwritten, so the last occurrence wins.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> previewPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previewPath",
            "previewPath", reader)
        3 -> assetPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetPath",
            "assetPath", reader)
        4 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
            reader)
        5 -> publishedAt = publishedAtAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
        // A JSON null and an absent key both leave narrativeText null.
        6 -> narrativeText = narrativeTextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks run only here, after endObject. For example, an object without "mode" is
    // fully consumed first and then fails with missingProperty naming mode.
    return ImageModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        previewPath = previewPath ?: throw Util.missingProperty("previewPath", "previewPath",
            reader),
        assetPath = assetPath ?: throw Util.missingProperty("assetPath", "assetPath", reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
            reader),
        narrativeText = narrativeText,
    )
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ImageModel").append(')') }
}
