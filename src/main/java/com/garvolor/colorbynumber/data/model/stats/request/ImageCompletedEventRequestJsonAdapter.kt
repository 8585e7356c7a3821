/*
 * Converts ImageCompletedEventRequest, a single images array, to and from JSON, handing the whole
 * list to the Moshi adapter for List of ImageCompletedEventItemRequest. Reading skips unknown keys
 * and requires images to be present and non-null; writing emits exactly one images field.
 */
package com.garvolor.colorbynumber.data.model.stats.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImageCompletedEventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ImageCompletedEventRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("images")
    /**
     * The parameterized type lets Moshi build a list adapter whose element adapter is the one for
     * ImageCompletedEventItemRequest, so the item rules apply to each element.
     */
    private val imagesAdapter: JsonAdapter<List<ImageCompletedEventItemRequest>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ImageCompletedEventItemRequest::class.java
            ),
            emptySet(),
            "images"
        )

    override fun fromJson(reader: JsonReader): ImageCompletedEventRequest {
        reader.beginObject()
        var images: List<ImageCompletedEventItemRequest>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> images = imagesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("images", "images", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent images key fails here with missingProperty, while an explicit null has already
        // failed inside the loop.
        return ImageCompletedEventRequest(
            images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageCompletedEventRequest?) {
        // Null values must go through nullSafe() instead.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageCompletedEventRequest)"
}
