/*
 * Converts ImageCompletedEventItemRequest to and from JSON with Moshi, delegating each field to a
 * String, nullable Long or Int adapter obtained once from the Moshi instance. fromJson reads
 * fields in any order into local variables, skips unknown names, and rejects a null or absent
 * value for any non-null field. Because imageId and time have defaults, construction goes through
 * the Kotlin defaults constructor found by reflection, with a bitmask recording which of those two
 * were present. toJson writes the seven fields in declaration order.
 */
package com.garvolor.colorbynumber.data.stats_analytics.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageCompletedEventItemRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<ImageCompletedEventItemRequest>() {
  /**
   * Each name's position here is the case number matched in fromJson, so reordering these names
   * requires renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "imageId",
      "hintsUsedCount", "bucketsUsedCount", "time", "mode", "completedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "imageId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "hintsUsedCount")

  @Volatile
  private var constructorRef: Constructor<ImageCompletedEventItemRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ImageCompletedEventItemRequest")
      append(')')
  }

  override fun fromJson(reader: JsonReader): ImageCompletedEventItemRequest {
    var objectId: String? = null
    var imageId: Long? = null
    var hintsUsedCount: Int? = null
    var bucketsUsedCount: Int? = null
    var time: Long? = null
    var mode: String? = null
    var completedAt: String? = null
    // Bit n set means constructor parameter n takes its default value; -1 starts with every bit
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a non-null field fails here at once instead of reaching the
        // missingProperty check.
        0 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)
        1 -> {
          imageId = nullableLongAdapter.fromJson(reader)
          // Clears bit 1 (imageId is parameter 1), so a value read from JSON, even null, overrides
          // the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> hintsUsedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hintsUsedCount",
            "hintsUsedCount", reader)
        3 -> bucketsUsedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketsUsedCount",
            "bucketsUsedCount", reader)
        4 -> {
          time = nullableLongAdapter.fromJson(reader)
          // Clears bit 4 for time; for example, with imageId read but time absent, mask0 is
          // 0xfffffffd, so time gets its default null.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
            reader)
        6 -> completedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedAt",
            "completedAt", reader)
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ImageCompletedEventItemRequest> =
        this.constructorRef ?:
            ImageCompletedEventItemRequest::class.java.getDeclaredConstructor(String::class.java,
            Long::class.javaObjectType, Int::class.java, Int::class.java, Long::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required fields still null here were never in the JSON, so missingProperty is thrown; the
    // trailing null fills the default-constructor marker parameter.
    return localConstructor.newInstance(
        objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        imageId,
        hintsUsedCount ?: throw Util.missingProperty("hintsUsedCount", "hintsUsedCount", reader),
        bucketsUsedCount ?: throw Util.missingProperty("bucketsUsedCount",
            "bucketsUsedCount", reader),
        time,
        mode ?: throw Util.missingProperty("mode", "mode", reader),
        completedAt ?: throw Util.missingProperty("completedAt", "completedAt", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageCompletedEventItemRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("imageId")
    nullableLongAdapter.toJson(writer, value.imageId)
    writer.name("hintsUsedCount")
    intAdapter.toJson(writer, value.hintsUsedCount)
    writer.name("bucketsUsedCount")
    intAdapter.toJson(writer, value.bucketsUsedCount)
    writer.name("time")
    nullableLongAdapter.toJson(writer, value.time)
    writer.name("mode")
    stringAdapter.toJson(writer, value.mode)
    writer.name("completedAt")
    stringAdapter.toJson(writer, value.completedAt)
    writer.endObject()
  }
}
