/*
 * Converts SubscriptionPurchased to and from JSON objects for Moshi. fromJson reads the eight
 * fields in any order into nullable locals, skipping unknown names. After the object ends, it
 * calls the primary constructor and throws missingProperty for any field never seen. No field has
 * a default, so no bit mask or reflection is needed. toJson writes the eight names in declaration
 * order.
 */
package com.garvolor.colorbynumber.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionPurchasedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionPurchased>() {
    /**
     * selectName returns the index of a name in this list, and the when branches below match on
     * it, so reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "state",
            "purchaseToken", "originalJson", "signature", "purchaseTime", "isAcknowledged",
            "isAutoRenewing")

    /**
     * One non-null String adapter serves productId, purchaseToken, originalJson and signature.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    /**
     * This adapter reads and writes the PurchaseState constant; a JSON null for state throws
     * unexpectedNull.
     */
    private val stateAdapter: JsonAdapter<SubscriptionPurchased.PurchaseState> =
            moshi.adapter(SubscriptionPurchased.PurchaseState::class.java, emptySet(), "state")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "purchaseTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isAcknowledged")

    /**
     * There are two failure paths. A name present with a JSON null throws unexpectedNull at once,
     * while a name absent from the object throws missingProperty only after endObject.
     */
    override fun fromJson(reader: JsonReader): SubscriptionPurchased {
        var productId: String? = null
        var state: SubscriptionPurchased.PurchaseState? = null
        var purchaseToken: String? = null
        var originalJson: String? = null
        var signature: String? = null
        // Every local starts null, so after the loop a null means the name never appeared.
        var purchaseTime: Long? = null
        var isAcknowledged: Boolean? = null
        var isAutoRenewing: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options are skipped together with their values, so extra keys
                    // in the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                        "productId", reader)
                1 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                        reader)
                2 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken",
                        "purchaseToken", reader)
                3 -> originalJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalJson",
                        "originalJson", reader)
                4 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
                        "signature", reader)
                5 -> purchaseTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseTime",
                        "purchaseTime", reader)
                6 -> isAcknowledged = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAcknowledged",
                        "isAcknowledged", reader)
                7 -> isAutoRenewing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAutoRenewing",
                        "isAutoRenewing", reader)
            }
        }
        reader.endObject()
        // For example, an object with every name except signature reaches here with signature
        // still null, so missingProperty for signature is thrown and no object is built.
        return SubscriptionPurchased(
            productId = productId ?: throw Util.missingProperty("productId",
                    "productId", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
                    "purchaseToken", reader),
            originalJson = originalJson ?: throw Util.missingProperty("originalJson",
                    "originalJson", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature",
                    reader),
            purchaseTime = purchaseTime ?: throw Util.missingProperty("purchaseTime",
                    "purchaseTime", reader),
            isAcknowledged = isAcknowledged ?: throw Util.missingProperty("isAcknowledged",
                    "isAcknowledged", reader),
            isAutoRenewing = isAutoRenewing ?: throw Util.missingProperty("isAutoRenewing",
                    "isAutoRenewing", reader)
        )
    }

    /**
     * A null value throws here; wrapping the adapter with nullSafe deals with null before this
     * method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionPurchased?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, since none is nullable; originalJson and signature are written
        // as plain JSON strings.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("originalJson")
        stringAdapter.toJson(writer, value_.originalJson)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("purchaseTime")
        longAdapter.toJson(writer, value_.purchaseTime)
        writer.name("isAcknowledged")
        booleanAdapter.toJson(writer, value_.isAcknowledged)
        writer.name("isAutoRenewing")
        booleanAdapter.toJson(writer, value_.isAutoRenewing)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionPurchased)"
    }
}
