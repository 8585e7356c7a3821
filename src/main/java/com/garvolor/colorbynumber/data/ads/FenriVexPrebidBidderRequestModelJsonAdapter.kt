/*
 * Converts bidder entries between JSON objects and FenriVexPrebidBidderRequestModel using Moshi.
 * Per-type adapters fetched from the Moshi instance at construction read and write each field's
 * value, and the options table maps the ten expected key names to the indices that fromJson
 * switches on. Reading stores each field in a nullable local and builds the model only after the
 * object closes. A key given an explicit JSON null fails at once, while an absent key fails at
 * construction. Writing emits all ten fields in one fixed order.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The generated JSON Adapter for [com.garvolor.colorbynumber.data.ads.FenriVexPrebidBidderRequestModel].
 */
public class FenriVexPrebidBidderRequestModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FenriVexPrebidBidderRequestModel>() {
    /**
     * Positions in this list are the case numbers matched in fromJson, so reordering names here
     * without renumbering the when branches would put values in the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("adNetworkId",
            "adNetworkAppId", "adNetworkAdUnitId", "bidRequest", "bidImpression", "bidDelay", "cpm",
            "adRequest", "adImpression", "adDelay")

    /**
     * One adapter per value type is shared by every field of that type; for example,
     * booleanAdapter serves bidRequest, bidImpression, adRequest and adImpression.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "adNetworkId")

    /**
     * Serves both adNetworkAppId and adNetworkAdUnitId.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "adNetworkAppId")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "bidRequest")

    /**
     * Serves both bidDelay and adDelay.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "bidDelay")

    val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "cpm")

    /**
     * The initial capacity of 55 covers the 54-character result: 21 for the prefix, 32 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("FenriVexPrebidBidderRequestModel").append(')')
    }

    /**
     * A local left null means its key was not seen. If a key repeats, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): FenriVexPrebidBidderRequestModel {
        var adNetworkId: Int? = null
        var adNetworkAppId: String? = null
        var adNetworkAdUnitId: String? = null
        var bidRequest: Boolean? = null
        var bidImpression: Boolean? = null
        var bidDelay: Long? = null
        var cpm: Float? = null
        var adRequest: Boolean? = null
        var adImpression: Boolean? = null
        var adDelay: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching position in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                // The elvis throw turns a JSON null value into an unexpectedNull error naming the
                // field, which is distinct from the missingProperty error raised later for an
                // absent key.
                0 -> adNetworkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkId",
                        "adNetworkId", reader)
                1 -> adNetworkAppId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkAppId",
                        "adNetworkAppId", reader)
                2 -> adNetworkAdUnitId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNetworkAdUnitId",
                        "adNetworkAdUnitId", reader)
                3 -> bidRequest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bidRequest",
                        "bidRequest", reader)
                4 -> bidImpression = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bidImpression",
                        "bidImpression", reader)
                5 -> bidDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bidDelay",
                        "bidDelay", reader)
                6 -> cpm = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cpm",
                        "cpm", reader)
                7 -> adRequest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adRequest",
                        "adRequest", reader)
                8 -> adImpression = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adImpression",
                        "adImpression", reader)
                9 -> adDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adDelay",
                        "adDelay", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue discards an unrecognised key together with
                    // its whole value, including nested objects or arrays, so unknown fields do
                    // not stop parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object, for example ready for
        // the next element when this adapter is used inside a list.
        reader.endObject()
        // Required fields are checked only here, after the whole object has been read, so key
        // order in the JSON does not matter. The first absent field in argument order is the one
        // reported.
        return FenriVexPrebidBidderRequestModel(
                adNetworkId = adNetworkId ?: throw Util.missingProperty("adNetworkId", "adNetworkId", reader),
                adNetworkAppId = adNetworkAppId ?: throw Util.missingProperty("adNetworkAppId", "adNetworkAppId",
                        reader),
                adNetworkAdUnitId = adNetworkAdUnitId ?: throw Util.missingProperty("adNetworkAdUnitId",
                        "adNetworkAdUnitId", reader),
                bidRequest = bidRequest ?: throw Util.missingProperty("bidRequest", "bidRequest", reader)
                        ,
                bidImpression = bidImpression ?: throw Util.missingProperty("bidImpression", "bidImpression",
                        reader),
                bidDelay = bidDelay ?: throw Util.missingProperty("bidDelay", "bidDelay", reader),
                cpm = cpm ?: throw Util.missingProperty("cpm", "cpm", reader),
                adRequest = adRequest ?: throw Util.missingProperty("adRequest", "adRequest", reader),
                adImpression = adImpression ?: throw Util.missingProperty("adImpression", "adImpression",
                        reader),
                adDelay = adDelay ?: throw Util.missingProperty("adDelay", "adDelay", reader)
        )
    }

    /**
     * Writes only non-null models; every property is written unconditionally.
     */
    override fun toJson(writer: JsonWriter, value: FenriVexPrebidBidderRequestModel?) {
        // This adapter is not null-safe, so a caller that needs to write null must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, so a round trip keeps the field
        // order.
        writer.beginObject()
        writer.name("adNetworkId")
        intAdapter.toJson(writer, value.adNetworkId)
        writer.name("adNetworkAppId")
        stringAdapter.toJson(writer, value.adNetworkAppId)
        writer.name("adNetworkAdUnitId")
        stringAdapter.toJson(writer, value.adNetworkAdUnitId)
        writer.name("bidRequest")
        booleanAdapter.toJson(writer, value.bidRequest)
        writer.name("bidImpression")
        booleanAdapter.toJson(writer, value.bidImpression)
        writer.name("bidDelay")
        longAdapter.toJson(writer, value.bidDelay)
        writer.name("cpm")
        floatAdapter.toJson(writer, value.cpm)
        writer.name("adRequest")
        booleanAdapter.toJson(writer, value.adRequest)
        writer.name("adImpression")
        booleanAdapter.toJson(writer, value.adImpression)
        writer.name("adDelay")
        longAdapter.toJson(writer, value.adDelay)
        writer.endObject()
    }
}
