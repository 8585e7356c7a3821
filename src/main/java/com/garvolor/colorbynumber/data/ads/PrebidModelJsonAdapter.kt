/*
 * Converts a PrebidModel to and from a JSON object with the keys bidders, biddersFloor,
 * biddersBidTimeout and biddersAdTimeout, delegating each value to an adapter obtained from Moshi
 * once, at construction. fromJson collects the four values into nullable locals while scanning the
 * object, then builds the model only after the closing brace, so keys may appear in any order.
 * Both timeouts share one Float adapter. toJson writes the same four keys back in a fixed order.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for Prebid model deserialization.
 *
 * All four fields are required; a missing or null value fails with a JsonDataException.
 */
class PrebidModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrebidModel>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order: 0 bidders, 1 biddersFloor, 2 biddersBidTimeout, 3
     * biddersAdTimeout.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bidders",
        "biddersFloor",
        "biddersBidTimeout",
        "biddersAdTimeout",
    )

    private val nullableCollectionOfNullablePrebidBidderModelAdapter: JsonAdapter<Collection<PrebidBidderModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                Collection::class.java,
                PrebidBidderModel::class.java,
            ),
            emptySet(),
            "bidders",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "biddersFloor",
    )

    // Shared by biddersBidTimeout and biddersAdTimeout
    private val nullableFloatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "biddersBidTimeout",
    )

    /**
     * Each local stays null until its key is read, so null after the loop means the key was
     * absent. A repeated key simply reassigns its local, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): PrebidModel {
        var bidders: Collection<PrebidBidderModel>? = null
        var biddersFloor: Double? = null
        var biddersBidTimeout: Float? = null
        var biddersAdTimeout: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1. Its name and value are both skipped, so extra keys
            // such as "debug": {...} are tolerated rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here with unexpectedNull, while a key that never
                // appears is reported later by missingProperty, so the two failures carry
                // different messages.
                0 -> bidders = nullableCollectionOfNullablePrebidBidderModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bidders", "bidders", reader)

                1 -> biddersFloor =
                    nullableDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "biddersFloor",
                        "biddersFloor",
                        reader,
                    )

                2 -> biddersBidTimeout =
                    nullableFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "biddersBidTimeout",
                        "biddersBidTimeout",
                        reader,
                    )

                3 -> biddersAdTimeout =
                    nullableFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "biddersAdTimeout",
                        "biddersAdTimeout",
                        reader,
                    )
            }
        }
        reader.endObject()
        // Each property is checked only once the whole object is consumed. For example,
        // {"bidders": [], "biddersFloor": 0.5, "biddersBidTimeout": 1.0} passes the loop but
        // throws missingProperty for biddersAdTimeout. An empty bidders array is accepted.
        return PrebidModel(
            bidders = bidders ?: throw Util.missingProperty("bidders", "bidders", reader),
            biddersFloor = biddersFloor ?: throw Util.missingProperty(
                "biddersFloor",
                "biddersFloor",
                reader,
            ),
            biddersBidTimeout =
                biddersBidTimeout ?: throw Util.missingProperty(
                    "biddersBidTimeout",
                    "biddersBidTimeout",
                    reader,
                ),
            biddersAdTimeout =
                biddersAdTimeout ?: throw Util.missingProperty(
                    "biddersAdTimeout",
                    "biddersAdTimeout",
                    reader,
                ),
        )
    }

    /**
     * The value is non-nullable in practice, so null is rejected here and callers must wrap the
     * adapter in nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PrebidModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, in the same order as options, using the same adapters
        // that fromJson reads with.
        writer.beginObject()
        writer.name("bidders")
        nullableCollectionOfNullablePrebidBidderModelAdapter.toJson(writer, value.bidders)
        writer.name("biddersFloor")
        nullableDoubleAdapter.toJson(writer, value.biddersFloor)
        writer.name("biddersBidTimeout")
        nullableFloatAdapter.toJson(writer, value.biddersBidTimeout)
        writer.name("biddersAdTimeout")
        nullableFloatAdapter.toJson(writer, value.biddersAdTimeout)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PrebidModel)"
}
