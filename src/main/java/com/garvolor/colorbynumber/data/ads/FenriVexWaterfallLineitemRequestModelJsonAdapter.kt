/*
 * Reads and writes one waterfall line item as a JSON object with seven keys, using Moshi adapters
 * for Int, String, Boolean, Long and Float that are looked up once in the constructor. fromJson
 * gathers each value into a nullable local and builds the model only after the object closes, so
 * the keys can arrive in any order. A key that holds JSON null, or a key that is absent, throws an
 * error naming that key, and unknown keys are skipped. toJson writes all seven keys in the same
 * order as the options list.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FenriVexWaterfallLineitemRequestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FenriVexWaterfallLineitemRequestModel>() {
    /**
     * The position of each name is the index that selectName returns in fromJson, so reordering
     * these names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adNetworkId", "adNetworkAppId",
            "adNetworkAdUnitId", "request", "impression", "delay", "cpm")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "adNetworkId")

    /**
     * This one adapter reads both adNetworkAppId and adNetworkAdUnitId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "adNetworkAppId")

    /**
     * Shared by the request and impression fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "request")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "delay")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "cpm")

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): FenriVexWaterfallLineitemRequestModel {
        // Each local starts as null, so a null after the loop means that key never appeared in the
        // object.
        var adNetworkId: Int? = null
        var adNetworkAppId: String? = null
        var adNetworkAdUnitId: String? = null
        var request: Boolean? = null
        var impression: Boolean? = null
        var delay: Long? = null
        var cpm: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name outside options yields -1, and a key such as "cpm" yields 6. If a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here with unexpectedNull,
                // which is a separate error from the missingProperty thrown when a key is absent.
                0 -> adNetworkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkId",
                        "adNetworkId", reader)
                1 -> adNetworkAppId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkAppId",
                        "adNetworkAppId", reader)
                2 -> adNetworkAdUnitId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("adNetworkAdUnitId", "adNetworkAdUnitId", reader)
                3 -> request = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request",
                        "request", reader)
                4 -> impression = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("impression",
                        "impression", reader)
                5 -> delay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay",
                        reader)
                6 -> cpm = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cpm", "cpm", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would read this
                    // key's value as if it were a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required, so the first absent key in this argument order is the one
        // reported.
        return FenriVexWaterfallLineitemRequestModel(
            adNetworkId = adNetworkId ?: throw Util.missingProperty("adNetworkId", "adNetworkId",
                    reader),
            adNetworkAppId = adNetworkAppId ?: throw Util.missingProperty("adNetworkAppId",
                    "adNetworkAppId", reader),
            adNetworkAdUnitId = adNetworkAdUnitId ?:
                    throw Util.missingProperty("adNetworkAdUnitId", "adNetworkAdUnitId", reader),
            request = request ?: throw Util.missingProperty("request", "request", reader),
            impression = impression ?: throw Util.missingProperty("impression", "impression",
                    reader),
            delay = delay ?: throw Util.missingProperty("delay", "delay", reader),
            cpm = cpm ?: throw Util.missingProperty("cpm", "cpm", reader))
    }

    public override fun toJson(writer: JsonWriter, value: FenriVexWaterfallLineitemRequestModel?) {
        // A null value is rejected, so callers that need nullable output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adNetworkId")
        intAdapter.toJson(writer, value.adNetworkId)
        writer.name("adNetworkAppId")
        stringAdapter.toJson(writer, value.adNetworkAppId)
        writer.name("adNetworkAdUnitId")
        stringAdapter.toJson(writer, value.adNetworkAdUnitId)
        writer.name("request")
        booleanAdapter.toJson(writer, value.request)
        writer.name("impression")
        booleanAdapter.toJson(writer, value.impression)
        writer.name("delay")
        longAdapter.toJson(writer, value.delay)
        writer.name("cpm")
        floatAdapter.toJson(writer, value.cpm)
        writer.endObject()
    }

    public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("FenriVexWaterfallLineitemRequestModel").append(')')
    }
}
