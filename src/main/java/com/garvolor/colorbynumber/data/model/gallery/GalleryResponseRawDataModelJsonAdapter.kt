/*
 * Converts GalleryResponseRawDataModel to and from a JSON object with the keys data and
 * isEmbedded. fromJson reads the object once, keeps the last value seen for each known key and
 * skips unknown ones. It also tracks in mask0 whether isEmbedded appeared, and that decides
 * between the direct constructor and a cached reflective default-argument constructor. toJson
 * writes both keys in a fixed order.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.garvolor.colorbynumber.data.di.provider.adapter.JsonString
import java.lang.reflect.Constructor

class GalleryResponseRawDataModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GalleryResponseRawDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data", "isEmbedded")

  /**
   * Requested with the JsonString qualifier, so Moshi supplies the adapter registered for that
   * annotation rather than its plain String adapter.
   */
  private val dataAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(JsonString()), "data")

  private val isEmbeddedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isEmbedded")

  /**
   * Looked up on the first fromJson that lacks isEmbedded and reused after that; concurrent first
   * calls may each look it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<GalleryResponseRawDataModel>? = null

  override fun fromJson(reader: JsonReader): GalleryResponseRawDataModel {
    var data_: String? = null
    var isEmbedded: Boolean? = false
    // All bits set means every defaultable parameter takes its default; -3 (binary ...11111101)
    // clears bit 1 once isEmbedded is read. Example: {"data":"a"} leaves -1 and takes the
    // reflection path, while adding "isEmbedded":true gives -3 and the direct call.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        1 -> {
          isEmbedded = isEmbeddedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEmbedded"
              , "isEmbedded", reader)

          // Clear the bit of parameter 1 (isEmbedded)
          mask0 = -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (mask0 == -3) {
      return GalleryResponseRawDataModel(
          data = data_ ?: throw Util.missingProperty("data_", "data", reader),
          isEmbedded = isEmbedded!! // Unboxing here, if value is null an NPE is thrown
      )
    } else {

      // Reflection fallback.
      val localConstructor: Constructor<GalleryResponseRawDataModel> =
          this.constructorRef ?: GalleryResponseRawDataModel::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Int argument is the mask and the null fills the DEFAULT_CONSTRUCTOR_MARKER slot; the
      // placeholder false passed for isEmbedded is ignored because bit 1 is set.
      return localConstructor.newInstance(
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          isEmbedded,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GalleryResponseRawDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("isEmbedded")
    isEmbeddedAdapter.toJson(writer, value_.isEmbedded)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GalleryResponseRawDataModel)"
}
