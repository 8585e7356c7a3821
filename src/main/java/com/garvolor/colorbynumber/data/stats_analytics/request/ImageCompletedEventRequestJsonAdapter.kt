/*
 * Converts ImageCompletedEventRequest to and from JSON, handing the images array to a Moshi list
 * adapter that in turn uses the item adapter for each element. fromJson skips unknown names and
 * requires images to be present and non-null; because the class has no defaults, it calls the
 * constructor directly, with no reflection or mask.
 */
package com.garvolor.colorbynumber.data.stats_analytics.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ImageCompletedEventRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImageCompletedEventRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("images")

    /**
     * Built from a parameterized List type so Moshi resolves the element adapter for
     * ImageCompletedEventItemRequest rather than treating elements as raw objects.
     */
    private val listOfImageCompletedEventItemRequestAdapter:
            JsonAdapter<List<ImageCompletedEventItemRequest>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            ImageCompletedEventItemRequest::class.java),
            emptySet(), "images")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ImageCompletedEventRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ImageCompletedEventRequest {
        var images: List<ImageCompletedEventItemRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null images value throws at once; an empty array is accepted and yields an
                // empty list.
                0 -> images = listOfImageCompletedEventItemRequestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("images", "images", reader)
            }
        }
        reader.endObject()
        return ImageCompletedEventRequest(
            images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageCompletedEventRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        listOfImageCompletedEventItemRequestAdapter.toJson(writer,
            value.images)
        writer.endObject()
    }
}
