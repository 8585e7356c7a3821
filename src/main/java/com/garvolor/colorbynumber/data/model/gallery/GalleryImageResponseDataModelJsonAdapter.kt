/*
 * Reads and writes GalleryImageResponseDataModel as a JSON object with Moshi, using field adapters
 * obtained once from the Moshi instance and reused on every call. fromJson accepts the object's
 * keys in any order and stores each value in a nullable local. It builds the model only after the
 * object ends, and fails if a required field never appeared. toJson writes every field in
 * declaration order, including tags when it is null.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.garvolor.colorbynumber.domain.model.TimeDay

class GalleryImageResponseDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GalleryImageResponseDataModel>() {

    /**
     * The position of each name here must match the when branches in fromJson, from 0 for id to 6
     * for tags; reordering one without the other sends values to the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "previewPath", "mode", "publishedAt", "assetPath", "tags")

    /**
     * One String adapter is shared by all five string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val timeDayAdapter: JsonAdapter<TimeDay> = moshi.adapter(TimeDay::class.java, emptySet(), "publishedAt")
    private val listAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): GalleryImageResponseDataModel {
        reader.beginObject()

        var id: String? = null
        var type: String? = null
        var previewPath: String? = null
        var mode: String? = null
        var publishedAt: TimeDay? = null
        var assetPath: String? = null
        var tags: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> previewPath =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previewPath", "previewPath", reader)
                3 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                4 -> publishedAt =
                    timeDayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                5 -> assetPath =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetPath", "assetPath", reader)
                // tags is the only field with no null check, so a JSON null and an absent key both
                // leave it null.
                6 -> tags = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Any field still null here never appeared and raises a missing-property error; a key
        // present with a null value has already failed inside the loop.
        return GalleryImageResponseDataModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            previewPath = previewPath ?: throw Util.missingProperty("previewPath", "previewPath", reader),
            mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            assetPath = assetPath ?: throw Util.missingProperty("assetPath", "assetPath", reader),
            tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value: GalleryImageResponseDataModel?) {
        // A null model cannot be written directly; callers must wrap this adapter with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("previewPath")
        stringAdapter.toJson(writer, value.previewPath)
        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)
        writer.name("publishedAt")
        timeDayAdapter.toJson(writer, value.publishedAt)
        writer.name("assetPath")
        stringAdapter.toJson(writer, value.assetPath)
        writer.name("tags")
        listAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GalleryImageResponseDataModel)"
}
