/*
 * Reads and writes GalleryResponseDataModel with Moshi, and tracks the defaulted isEmbedded field
 * in a bit mask. fromJson records whether isEmbedded appeared. If it did, fromJson calls the
 * ordinary constructor. If it did not, fromJson calls the Kotlin synthetic default constructor,
 * which it finds by reflection and caches so the lookup is reused.
 */
package com.garvolor.colorbynumber.data.model.gallery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GalleryResponseDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GalleryResponseDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "isEmbedded")
    private val dataAdapter: JsonAdapter<GalleryDataResponseModel> =
        moshi.adapter(GalleryDataResponseModel::class.java, emptySet(), "data")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEmbedded")

    /**
     * Holds the reflective constructor after the first lookup; it is volatile so a reference
     * written by one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GalleryResponseDataModel>? = null

    override fun fromJson(reader: JsonReader): GalleryResponseDataModel {
        reader.beginObject()

        var data: GalleryDataResponseModel? = null
        var isEmbedded: Boolean? = null
        // All bits set means every defaultable parameter still takes its default; bit 1 (value 2)
        // stands for isEmbedded.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> {
                    isEmbedded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEmbedded", "isEmbedded", reader)
                    // Clearing bit 1 marks isEmbedded as supplied: -1 and -3 gives -3.
                    mask = mask and -3
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"data":{},"isEmbedded":true} leaves mask at -3, so the plain constructor runs;
        // with isEmbedded absent, mask stays -1 and the reflective branch runs instead.
        if (mask == -3) {
            return GalleryResponseDataModel(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                isEmbedded = isEmbedded ?: false,
            )
        } else {
            val constructor = constructorRef ?: GalleryResponseDataModel::class.java.getDeclaredConstructor(
                GalleryDataResponseModel::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }

            // The synthetic constructor takes the mask and a null marker; because bit 1 is set, it
            // ignores the false passed here and uses the declared default.
            return constructor.newInstance(
                data ?: throw Util.missingProperty("data_", "data", reader),
                isEmbedded ?: false,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GalleryResponseDataModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("isEmbedded")
        booleanAdapter.toJson(writer, value.isEmbedded)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GalleryResponseDataModel)"
}
