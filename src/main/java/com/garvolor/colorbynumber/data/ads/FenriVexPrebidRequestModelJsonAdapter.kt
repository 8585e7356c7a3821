/*
 * Converts the top-level request between JSON and FenriVexPrebidRequestModel, which holds a
 * cycleDelay number and a bidders array. The array is handled by a List adapter that Moshi builds
 * from a parameterized type and that resolves its own adapter for each bidder element. fromJson
 * accepts the two keys in any order and skips unknown ones. It constructs the model only after the
 * object closes, and toJson writes cycleDelay and then bidders.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

/**
 * The generated JSON Adapter for [com.garvolor.colorbynumber.data.ads.FenriVexPrebidRequestModel].
 */
public class FenriVexPrebidRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<FenriVexPrebidRequestModel>() {
    val options: JsonReader.Options = JsonReader.Options.of("cycleDelay", "bidders")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "cycleDelay")

    /**
     * newParameterizedType keeps the element type that a plain List::class.java would lose to
     * erasure, so Moshi can choose an element adapter for the bidder objects.
     */
    val biddersAdapter: JsonAdapter<List<FenriVexPrebidBidderRequestModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FenriVexPrebidBidderRequestModel::class.java), emptySet(), "bidders")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FenriVexPrebidRequestModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FenriVexPrebidRequestModel {
        var cycleDelay: Long? = null
        var bidders: List<FenriVexPrebidBidderRequestModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cycleDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cycleDelay",
                        "cycleDelay", reader)
                // An empty JSON array yields an empty list and is accepted. Only a null value
                // fails here.
                1 -> bidders = biddersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bidders",
                        "bidders", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing bidders key throws missingProperty rather than defaulting to an empty list.
        return FenriVexPrebidRequestModel(
                cycleDelay = cycleDelay ?: throw Util.missingProperty("cycleDelay",
                        "cycleDelay", reader),
                bidders = bidders ?: throw Util.missingProperty("bidders", "bidders",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FenriVexPrebidRequestModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cycleDelay")
        longAdapter.toJson(writer, value.cycleDelay)
        writer.name("bidders")
        biddersAdapter.toJson(writer, value.bidders)
        writer.endObject()
    }
}
