/*
 * Converts GameCompletionRequestModel to and from JSON through Moshi. fromJson records which keys
 * were present in a bit mask, then calls the model's defaults constructor with that mask. The
 * constructor is found by reflection once and cached, so absent keys take the defaults declared on
 * the model. toJson always writes all seven keys in options order.
 */
package com.garvolor.colorbynumber.data.game.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class GameCompletionRequestModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<GameCompletionRequestModel>() {
    /**
     * Index i in this list matches bit i in mask0, so the option order, the branch numbers and the
     * mask constants must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "objectId",
            "imageId",
            "hintsUsedCount",
            "bucketsUsedCount",
            "time",
            "mode",
            "completedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hintsUsedCount")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "completedAt")

    @Volatile
    private var constructorRef: Constructor<GameCompletionRequestModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GameCompletionRequestModel)"

    override fun fromJson(reader: JsonReader): GameCompletionRequestModel {
        var objectId: String? = null
        var imageId: String? = null
        // The three counts start at 0 instead of null because the reflected constructor takes
        // primitive int, and unboxing null there would throw; the defaults constructor ignores the
        // placeholder while its mask bit stays set.
        var hintsUsedCount: Int? = 0
        var bucketsUsedCount: Int? = 0
        var time: Int? = 0
        var mode: String? = null
        var completedAt: Date? = null
        // Every bit starts set, meaning use the default. Reading objectId and time only clears
        // bits 0 and 4: -1 & 0xfffffffe & 0xffffffef = -18, so the other five fields get their
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Defaults cover only absent keys; a JSON null still throws here even though
                    // the field has a default.
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                            "objectId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId",
                            "imageId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    hintsUsedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hintsUsedCount",
                            "hintsUsedCount", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    bucketsUsedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketsUsedCount",
                            "bucketsUsedCount", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    completedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedAt",
                            "completedAt", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // This parameter list must match the synthetic constructor exactly: the seven fields,
            // then the Int mask, then the marker type. Adding a model field means updating this
            // list, options, a branch and a mask bit, or the lookup throws NoSuchMethodException.
            localConstructor = GameCompletionRequestModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.java, Int::class.java, Int::class.java, String::class.java, Date::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter, which only distinguishes this constructor
        // from the public one.
        return localConstructor.newInstance(objectId, imageId, hintsUsedCount, bucketsUsedCount, time,
                mode, completedAt, mask0, null)
    }

    /**
     * A null model is rejected rather than written as a JSON null; nullable values need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GameCompletionRequestModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("imageId")
        stringAdapter.toJson(writer, value.imageId)
        writer.name("hintsUsedCount")
        intAdapter.toJson(writer, value.hintsUsedCount)
        writer.name("bucketsUsedCount")
        intAdapter.toJson(writer, value.bucketsUsedCount)
        writer.name("time")
        intAdapter.toJson(writer, value.time)
        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)
        writer.name("completedAt")
        dateAdapter.toJson(writer, value.completedAt)
        writer.endObject()
    }
}
