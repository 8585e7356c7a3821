/*
 * Converts between JSON objects and GalleryCategoryResponseDataModel using Moshi's streaming
 * reader and writer. Reading matches each key against a fixed option table and hands the value to
 * one of four child adapters, which are obtained once from the Moshi instance. Results collect in
 * local variables and the model is built only after the object closes, so required fields can be
 * checked once every key has been seen. Writing emits all eleven keys in one fixed order through
 * the same child adapters.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.garvolor.colorbynumber.domain.model.TimeFull

class GalleryCategoryResponseDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalleryCategoryResponseDataModel>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson must keep the same numbering. Inserting a key in the middle shifts every later
     * branch.
     */
    private val options = JsonReader.Options.of("name",
        "id",
        "type",
        "startToShowAt",
        "endToShowAt",
        "titleBackgroundPath",
        "imageBackgroundPath",
        "infoSystemImagePath",
        "iconPath",
        "badgePath",
        "images")

    /**
     * Shared by the three required text fields name, id and type. A null it returns is turned into
     * an error by fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableTimeFullAdapter: JsonAdapter<TimeFull?> =
        moshi.adapter(TimeFull::class.java, emptySet(), "startToShowAt")

    /**
     * Serves all five optional path fields, so a JSON null is kept as null rather than raised as
     * an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "titleBackgroundPath")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "images")

    /**
     * Absent optional keys stay null, a repeated key keeps its last value, and unknown keys are
     * skipped. A required field fails in one of two ways: an explicit null throws at once, while a
     * missing key throws only after the object ends.
     */
    override fun fromJson(reader: JsonReader): GalleryCategoryResponseDataModel {
        var name: String? = null
        var id: String? = null
        var type: String? = null
        var startToShowAt: TimeFull? = null
        var endToShowAt: TimeFull? = null
        var titleBackgroundPath: String? = null
        var imageBackgroundPath: String? = null
        var infoSystemImagePath: String? = null
        var iconPath: String? = null
        var badgePath: String? = null
        var images: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                // An explicit null and an absent key both leave this bound null, and the two cases
                // cannot be told apart afterwards.
                3 -> startToShowAt = nullableTimeFullAdapter.fromJson(reader)
                4 -> endToShowAt = nullableTimeFullAdapter.fromJson(reader)
                5 -> titleBackgroundPath = nullableStringAdapter.fromJson(reader)
                6 -> imageBackgroundPath = nullableStringAdapter.fromJson(reader)
                7 -> infoSystemImagePath = nullableStringAdapter.fromJson(reader)
                8 -> iconPath = nullableStringAdapter.fromJson(reader)
                9 -> badgePath = nullableStringAdapter.fromJson(reader)
                // A null list throws, but an empty array is accepted and yields an empty list.
                10 -> images = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("images", "images", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well. Otherwise the next selectName would find
                    // the reader positioned on a value instead of a key.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed, because a key may
        // appear anywhere inside it.
        reader.endObject()
        return GalleryCategoryResponseDataModel(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            startToShowAt = startToShowAt,
            endToShowAt = endToShowAt,
            titleBackgroundPath = titleBackgroundPath,
            imageBackgroundPath = imageBackgroundPath,
            infoSystemImagePath = infoSystemImagePath,
            iconPath = iconPath,
            badgePath = badgePath,
            images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    /**
     * A null value is refused rather than written. Every key is written for a non-null value, with
     * optional ones going through nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: GalleryCategoryResponseDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("startToShowAt")
        nullableTimeFullAdapter.toJson(writer, value.startToShowAt)
        writer.name("endToShowAt")
        nullableTimeFullAdapter.toJson(writer, value.endToShowAt)
        writer.name("titleBackgroundPath")
        nullableStringAdapter.toJson(writer, value.titleBackgroundPath)
        writer.name("imageBackgroundPath")
        nullableStringAdapter.toJson(writer, value.imageBackgroundPath)
        writer.name("infoSystemImagePath")
        nullableStringAdapter.toJson(writer, value.infoSystemImagePath)
        writer.name("iconPath")
        nullableStringAdapter.toJson(writer, value.iconPath)
        writer.name("badgePath")
        nullableStringAdapter.toJson(writer, value.badgePath)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    /**
     * The capacity of 54 is the exact length: 21 characters for the prefix, 32 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("GalleryCategoryResponseDataModel")
            append(')')
        }
}
