/*
 * Reads and writes GalleryDataResponseModel as a JSON object with two list-valued keys. Each list
 * goes to a Moshi list adapter whose element adapter is resolved from the Moshi instance, so each
 * category element is parsed by the adapter Moshi finds for GalleryCategoryResponseDataModel.
 * fromJson gathers both lists before constructing the model, and toJson writes categories before
 * images.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GalleryDataResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalleryDataResponseModel>() {
    /**
     * Index 0 is categories and index 1 is images, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of("categories",
        "images")

    private val listOfGalleryCategoryResponseDataModelAdapter:
            JsonAdapter<List<GalleryCategoryResponseDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            GalleryCategoryResponseDataModel::class.java),
            emptySet(), "categories")

    private val listOfGalleryImageResponseDataModelAdapter:
            JsonAdapter<List<GalleryImageResponseDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            GalleryImageResponseDataModel::class.java),
            emptySet(), "images")

    /**
     * Both keys are required. A JSON null for either one throws immediately, while an absent key
     * throws after endObject. Unknown keys are skipped, and a repeated key keeps its last list.
     */
    override fun fromJson(reader: JsonReader): GalleryDataResponseModel {
        var categories: List<GalleryCategoryResponseDataModel>? = null
        var images: List<GalleryImageResponseDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // One malformed category element makes the whole call fail, since the element
                // adapter's exception is not caught here.
                0 -> categories = listOfGalleryCategoryResponseDataModelAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("categories", "categories", reader)
                1 -> images = listOfGalleryImageResponseDataModelAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("images", "images", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GalleryDataResponseModel(
            categories = categories ?: throw Util.missingProperty("categories", "categories",
                reader),
            images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    /**
     * A null value is refused instead of written; nullSafe must wrap this adapter to allow nulls.
     */
    override fun toJson(writer: JsonWriter, value: GalleryDataResponseModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfGalleryCategoryResponseDataModelAdapter.toJson(writer, value.categories)
        writer.name("images")
        listOfGalleryImageResponseDataModelAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    /**
     * The capacity of 46 equals 21 prefix characters, 24 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("GalleryDataResponseModel").append(')')
        }
}
