/*
 * Converts ImageCompletedEventItemRequest to and from JSON through Moshi, sharing one String
 * adapter, one nullable Long adapter and one Int adapter across all seven fields. Writing emits
 * every field name in a fixed order. Reading gathers values into local nullable variables and
 * skips unknown names. It rejects an explicit null for a required field and fails if a required
 * field is absent. When both optional fields arrived, it calls the primary constructor; otherwise
 * it calls the Kotlin defaults constructor by reflection, passing a bit mask that tells it which
 * parameters take their declared defaults.
 */
package com.garvolor.colorbynumber.data.model.stats.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageCompletedEventItemRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageCompletedEventItemRequest>() {

    /**
     * The order of these names fixes the indices that selectName returns, so the when branches in
     * fromJson must follow this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "objectId",
        "imageId",
        "hintsUsedCount",
        "bucketsUsedCount",
        "time",
        "mode",
        "completedAt"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "objectId")

    /**
     * Shared by imageId and time; it is built from the boxed Long type so that it can read and
     * write null.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "imageId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "hintsUsedCount")

    /**
     * Caches the defaults constructor found by reflection; volatile makes the stored reference
     * visible across threads, and two threads racing only repeat the same lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<ImageCompletedEventItemRequest>? = null

    override fun toJson(writer: JsonWriter, value_: ImageCompletedEventItemRequest?) {
        if (value_ == null) {
            // A null value cannot be written here; callers that want null output must wrap the
            // adapter with nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("imageId")
        longAdapter.toJson(writer, value_.imageId)
        writer.name("hintsUsedCount")
        intAdapter.toJson(writer, value_.hintsUsedCount)
        writer.name("bucketsUsedCount")
        intAdapter.toJson(writer, value_.bucketsUsedCount)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("mode")
        stringAdapter.toJson(writer, value_.mode)
        writer.name("completedAt")
        stringAdapter.toJson(writer, value_.completedAt)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ImageCompletedEventItemRequest {
        var objectId: String? = null
        var imageId: Long? = null
        var hintsUsedCount: Int? = null
        var bucketsUsedCount: Int? = null
        var time: Long? = null
        var mode: String? = null
        var completedAt: String? = null

        // A set bit means that constructor parameter takes its default: bit value 2 is imageId at
        // position 1 and bit value 16 is time at position 4.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> objectId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("objectId", "objectId", reader)
                1 -> {
                    imageId = longAdapter.fromJson(reader)
                    // imageId was present, even as null, so its default is not wanted: -1 and not
                    // 2 gives -3.
                    mask = mask and 2.inv().toInt()
                }
                2 -> hintsUsedCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hintsUsedCount", "hintsUsedCount", reader)
                3 -> bucketsUsedCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bucketsUsedCount", "bucketsUsedCount", reader)
                4 -> {
                    time = longAdapter.fromJson(reader)
                    // With imageId also seen, clearing 16 leaves -1 - 2 - 16 = -19.
                    mask = mask and 16.inv().toInt()
                }
                5 -> mode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mode", "mode", reader)
                6 -> completedAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completedAt", "completedAt", reader)
                -1 -> {
                    // Unknown keys are consumed and ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -19 means both optional fields were in the JSON, so every argument is known and the
        // primary constructor is used without reflection.
        if (mask == -19) {
            return ImageCompletedEventItemRequest(
                objectId = objectId
                    ?: throw Util.missingProperty("objectId", "objectId", reader),
                imageId = imageId,
                hintsUsedCount = hintsUsedCount
                    ?: throw Util.missingProperty("hintsUsedCount", "hintsUsedCount", reader),
                bucketsUsedCount = bucketsUsedCount
                    ?: throw Util.missingProperty("bucketsUsedCount", "bucketsUsedCount", reader),
                time = time,
                mode = mode
                    ?: throw Util.missingProperty("mode", "mode", reader),
                completedAt = completedAt
                    ?: throw Util.missingProperty("completedAt", "completedAt", reader)
            )
        }

        // The synthetic constructor takes the seven parameters, then the Int mask, then the marker
        // type; these types must match it exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor = cachedConstructor ?: ImageCompletedEventItemRequest::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }

        // Required fields are still checked here, and the mask makes Kotlin use the null defaults
        // for absent optional fields; for example, -3 (only time missing) defaults time alone, and
        // the trailing null fills the marker slot.
        return localConstructor.newInstance(
            objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
            imageId,
            hintsUsedCount ?: throw Util.missingProperty("hintsUsedCount", "hintsUsedCount", reader),
            bucketsUsedCount ?: throw Util.missingProperty("bucketsUsedCount", "bucketsUsedCount", reader),
            time,
            mode ?: throw Util.missingProperty("mode", "mode", reader),
            completedAt ?: throw Util.missingProperty("completedAt", "completedAt", reader),
            mask,
            null
        )
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(ImageCompletedEventItemRequest)"
}
