/*
 * Converts StoreImageResponse to and from JSON by hand with Moshi. fromJson reads each key,
 * matches it against options by index and fills a local nullable slot. It builds the data class
 * only after endObject. A required field fails both when its value is null and when its key never
 * appears, while publishedAt and isNew just stay null. toJson writes the same eight keys back in
 * one fixed order.
 */
package com.garvolor.colorbynumber.data.store.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate

class StoreImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreImageResponse>() {

  /**
   * The order of these keys sets the indices that fromJson's when branches use, from "id" at 0 to
   * "isNew" at 7. Reordering one list without the other sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type",
      "previewPath",
      "assetPath",
      "mode",
      "deeplink",
      "publishedAt",
      "isNew")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  /**
   * This one adapter serves all five required String fields, because none of them has qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter<LocalDate>(LocalDate::class.java, emptySet(), "publishedAt")

  /**
   * javaObjectType asks for the boxed Boolean, so the type can hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isNew")

  override fun toString(): String = "GeneratedJsonAdapter(StoreImageResponse)"

  override fun fromJson(reader: JsonReader): StoreImageResponse {
    // Every slot starts null, so a slot that is still null after the loop means its key never
    // appeared. That is how missingProperty is told apart from unexpectedNull.
    var id: Long? = null
    var type: String? = null
    var previewPath: String? = null
    var assetPath: String? = null
    var mode: String? = null
    var deepLink: String? = null
    var publishedAt: LocalDate? = null
    var isNew: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws at once. For example, {"id":null}
        // fails before any later key is read.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> previewPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previewPath",
            "previewPath", reader)
        3 -> assetPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetPath",
            "assetPath", reader)
        4 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
            reader)
        // The error reports both the property name deepLink and the JSON key deeplink.
        5 -> deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink",
            "deeplink", reader)
        // The nullable fields take the adapter result as it is, so an explicit null and a missing
        // key both end up as null.
        6 -> publishedAt = nullableLocalDateAdapter.fromJson(reader)
        7 -> isNew = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, so an unknown key with a nested object or array is
          // consumed whole before the next key is read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only at the end, so a repeated key just overwrites its earlier value and
    // the last one wins.
    return StoreImageResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        previewPath = previewPath ?: throw Util.missingProperty("previewPath", "previewPath",
            reader),
        assetPath = assetPath ?: throw Util.missingProperty("assetPath", "assetPath", reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        deepLink = deepLink ?: throw Util.missingProperty("deepLink", "deeplink", reader),
        publishedAt = publishedAt,
        isNew = isNew
    )
  }

  override fun toJson(writer: JsonWriter, value: StoreImageResponse?) {
    // Only non-null values are written. A caller that needs nulls must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, and deepLink goes under "deeplink" so that fromJson
    // can read it back.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("previewPath")
    stringAdapter.toJson(writer, value.previewPath)
    writer.name("assetPath")
    stringAdapter.toJson(writer, value.assetPath)
    writer.name("mode")
    stringAdapter.toJson(writer, value.mode)
    writer.name("deeplink")
    stringAdapter.toJson(writer, value.deepLink)
    writer.name("publishedAt")
    nullableLocalDateAdapter.toJson(writer, value.publishedAt)
    writer.name("isNew")
    nullableBooleanAdapter.toJson(writer, value.isNew)
    writer.endObject()
  }
}
