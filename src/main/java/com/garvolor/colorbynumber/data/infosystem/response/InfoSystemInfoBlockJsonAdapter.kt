/*
 * Maps InfoSystemInfoBlock to and from a JSON object with seven string keys. fromJson stores each
 * key in a nullable local and builds the object only after endObject, so key order does not matter
 * and a repeated key keeps its last value. Two shared adapters cover every field: a nullable one
 * for id and imageBackground, and a non-null one for the five required strings.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [InfoSystemInfoBlock].
 */
@Suppress("UNCHECKED_CAST")
class InfoSystemInfoBlockJsonAdapter(moshi: Moshi) : JsonAdapter<InfoSystemInfoBlock>() {
  /**
   * The order of these names fixes the indices 0 to 6 in fromJson's when branches, so reordering
   * them means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "link", "text",
      "buttonText", "title", "imageBackground")

  /**
   * Also used for imageBackground. The "id" argument only names the field in Moshi's lookup error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): InfoSystemInfoBlock {
    var id: String? = null
    var type: String? = null
    var link: String? = null
    var text: String? = null
    var buttonText: String? = null
    var title: String? = null
    var imageBackground: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // A JSON null for a required key throws at once, instead of waiting for the
        // missing-property check after the loop.
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        3 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        4 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText",
            "buttonText", reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        6 -> imageBackground = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on a key boundary. Without
          // skipValue, the next selectName call would see a value where a name belongs.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here was never present. For example, an object without
    // "link" throws missingProperty for link, while a missing id or imageBackground just stays
    // null.
    return InfoSystemInfoBlock(
        id = id,
        type = type
            ?: throw Util.missingProperty("type", "type", reader),
        link = link
            ?: throw Util.missingProperty("link", "link", reader),
        text = text
            ?: throw Util.missingProperty("text", "text", reader),
        buttonText = buttonText
            ?: throw Util.missingProperty("buttonText", "buttonText", reader),
        title = title
            ?: throw Util.missingProperty("title", "title", reader),
        imageBackground = imageBackground
    )
  }

  public override fun toJson(writer: JsonWriter, value: InfoSystemInfoBlock?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven names are always written. For null id or imageBackground, Moshi's JsonWriter drops
    // the name and the null unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value.buttonText)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("imageBackground")
    nullableStringAdapter.toJson(writer, value.imageBackground)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InfoSystemInfoBlock)"
}
