/*
 * Converts the {"image": {...}} wrapper to and from ImageDataResponseModel. The inner object is
 * handed to the ImageModel adapter obtained from Moshi. fromJson requires the key to be present
 * and non-null, and it fails otherwise.
 */
package com.garvolor.colorbynumber.data.model.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageDataResponseModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageDataResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val imageAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
      emptySet(), "image")

  override fun toJson(writer: JsonWriter, value_: ImageDataResponseModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ImageDataResponseModel {
    var image: ImageModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once through unexpectedNull. An absent key is caught
        // only after the loop, through missingProperty, so the two cases give different messages.
        0 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped entirely, so extra fields in the payload do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageDataResponseModel(
        image = image ?: throw Util.missingProperty("image", "image", reader),
    )
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ImageDataResponseModel").append(')') }
}
