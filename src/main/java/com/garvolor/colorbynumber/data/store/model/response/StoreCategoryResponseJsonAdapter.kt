/*
 * Converts StoreCategoryResponse to and from JSON through Moshi. The constructor asks the Moshi
 * instance for one delegate adapter per distinct field type, and both directions go through those
 * delegates. fromJson matches each key against a fixed options table, fills nullable locals, and
 * builds the object only after the closing brace, so key order in the input does not matter.
 * toJson writes every property in a fixed order under its JSON name.
 */
package com.garvolor.colorbynumber.data.store.model.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

class StoreCategoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoreCategoryResponse>() {
  /**
   * Index order here is what the when branches in fromJson rely on: position 7 is iconPath and 8
   * is badgePath, so reordering entries without renumbering the branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type",
      "startToShowAt", "endToShowAt", "titleBackgroundPath", "imageBackgroundPath",
      "iconPath", "badgePath", "images")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * Reused for both name and type; a JSON null read through it comes back as null, which fromJson
   * then turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "startToShowAt")

  /**
   * Shared by all four optional path fields even though it is looked up under the
   * titleBackgroundPath name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "titleBackgroundPath")

  private val listOfStoreImageResponseAdapter:
      JsonAdapter<List<StoreImageResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      StoreImageResponse::class.java), emptySet(), "images")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StoreCategoryResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): StoreCategoryResponse {
    var id: Long? = null
    var name: String? = null
    var type: String? = null
    var startToShowAt: Instant? = null
    var endToShowAt: Instant? = null
    var titleBackgroundPath: String? = null
    var imageBackgroundPath: String? = null
    var categoryIconPath: String? = null
    var imageBadgePath: String? = null
    var images: List<StoreImageResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value fails here through unexpectedNull, while an
        // absent key is only caught after the loop by missingProperty; for example {"id":null}
        // fails here and {} fails at construction.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Optional fields stay null both when the key is absent and when it holds JSON null, so
        // callers cannot tell the two apart.
        3 -> startToShowAt = nullableInstantAdapter.fromJson(reader)
        4 -> endToShowAt = nullableInstantAdapter.fromJson(reader)
        5 -> titleBackgroundPath = nullableStringAdapter.fromJson(reader)
        6 -> imageBackgroundPath = nullableStringAdapter.fromJson(reader)
        7 -> categoryIconPath = nullableStringAdapter.fromJson(reader)
        8 -> imageBadgePath = nullableStringAdapter.fromJson(reader)
        9 -> images = listOfStoreImageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread, so both calls are needed before the next
          // key can be selected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats in the input, the last value read wins because the locals are simply
    // overwritten.
    return StoreCategoryResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        startToShowAt = startToShowAt,
        endToShowAt = endToShowAt,
        titleBackgroundPath = titleBackgroundPath,
        imageBackgroundPath = imageBackgroundPath,
        categoryIconPath = categoryIconPath,
        imageBadgePath = imageBadgePath,
        images = images ?: throw Util.missingProperty("images", "images", reader)
    )
  }

  /**
   * Whether a null optional property appears in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: StoreCategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("startToShowAt")
    nullableInstantAdapter.toJson(writer, value.startToShowAt)
    writer.name("endToShowAt")
    nullableInstantAdapter.toJson(writer, value.endToShowAt)
    writer.name("titleBackgroundPath")
    nullableStringAdapter.toJson(writer, value.titleBackgroundPath)
    writer.name("imageBackgroundPath")
    nullableStringAdapter.toJson(writer, value.imageBackgroundPath)
    // Writes the JSON names, not the Kotlin property names, so the output can be read back by
    // fromJson.
    writer.name("iconPath")
    nullableStringAdapter.toJson(writer, value.categoryIconPath)
    writer.name("badgePath")
    nullableStringAdapter.toJson(writer, value.imageBadgePath)
    writer.name("images")
    listOfStoreImageResponseAdapter.toJson(writer, value.images)
    writer.endObject()
  }
}
