/*
 * Converts SendGameCompletionsRequestModel to and from JSON with Moshi, handing the images list to
 * a List<GameCompletionRequestModel> adapter taken from the Moshi instance. Reading records which
 * constructor parameters were present in a bitmask, then calls the Kotlin defaults constructor
 * reflectively, so a missing images key falls back to the class default. That constructor lookup
 * is cached in a volatile field shared by all calls on the adapter. Writing always emits the
 * images key.
 */
package com.garvolor.colorbynumber.data.game.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "LocalVariableName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "SpellCheckingInspection",
    "UnnecessaryOptInAnnotation",
)
@OptIn(ExperimentalStdlibApi::class)
class SendGameCompletionsRequestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendGameCompletionsRequestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("images")

  private val listOfGameCompletionRequestModelAdapter: JsonAdapter<List<GameCompletionRequestModel>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      GameCompletionRequestModel::class.java), emptySet(), "images")

  @Volatile
  private var constructorRef: Constructor<SendGameCompletionsRequestModel>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SendGameCompletionsRequestModel").append(')')
    }

  override fun fromJson(reader: JsonReader): SendGameCompletionsRequestModel {
    var images: List<GameCompletionRequestModel>? = null
    // A set bit means that parameter was absent and its default applies; -1 starts with every
    // parameter marked missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          images = listOfGameCompletionRequestModelAdapter.fromJson(reader)
          if (images == null) {
            // An explicit JSON null for images is rejected rather than replaced by the default.
            throw Util.unexpectedNull("images", "images", reader)
          }
          // Clears bit 0 so the parsed images are used instead of the default, for example -1
          // becomes -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Concurrent first calls may each look up the constructor; the volatile write makes the cached
    // one visible to later calls.
    val localConstructor: Constructor<SendGameCompletionsRequestModel> = this.constructorRef ?:
        SendGameCompletionsRequestModel::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
      images,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: SendGameCompletionsRequestModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("images")
    listOfGameCompletionRequestModelAdapter.toJson(writer, value.images)
    writer.endObject()
  }
}
