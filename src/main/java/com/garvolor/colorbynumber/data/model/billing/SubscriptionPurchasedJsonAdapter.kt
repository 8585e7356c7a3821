/*
 * Converts SubscriptionPurchased to and from a JSON object for Moshi. Reading walks the object
 * once, matches each key to an index in options, decodes its value with a delegate adapter taken
 * from the Moshi instance at construction, and keeps it in a nullable local. The object is built
 * only after the closing brace, once all eight locals are present. Writing emits the same eight
 * keys in declaration order. Unknown keys are skipped, so extra fields in the input do not break
 * reading.
 */
package com.garvolor.colorbynumber.data.model.billing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.garvolor.billing.manager.api.PurchaseState

class SubscriptionPurchasedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionPurchased>() {
    /**
     * Key order here fixes the indices that selectName returns and that the when branches in
     * fromJson test; adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "productId",
            "state",
            "purchaseToken",
            "originalJson",
            "signature",
            "purchaseTime",
            "isAcknowledged",
            "isAutoRenewing",
        )

    /**
     * One String delegate is shared by all four string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val stateAdapter: JsonAdapter<PurchaseState> =
        moshi.adapter(PurchaseState::class.java, emptySet(), "state")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "purchaseTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAcknowledged")

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionPurchased)"

    /**
     * Returns a complete object or throws, never a partial one. A key present with a null value
     * fails at once through unexpectedNull; an absent key fails only after the object ends through
     * missingProperty. A repeated key keeps its last value, since each branch overwrites its
     * local.
     */
    override fun fromJson(reader: JsonReader): SubscriptionPurchased {
        // Null in these locals means the key has not been seen yet.
        var productId: String? = null
        var state: PurchaseState? = null
        var purchaseToken: String? = null
        var originalJson: String? = null
        var signature: String? = null
        var purchaseTime: Long? = null
        var isAcknowledged: Boolean? = null
        var isAutoRenewing: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index in options for a known key, or -1 for any other key
            // without consuming that name.
            when (reader.selectName(options)) {
                // For {"productId":"p"} index 0 is selected and "p" is stored; if the delegate
                // yields null instead, the elvis throws before any later key is read.
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productId",
                        "productId",
                        reader,
                    )
                1 -> state = stateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "state",
                        "state",
                        reader,
                    )
                2 -> purchaseToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "purchaseToken",
                        "purchaseToken",
                        reader,
                    )
                3 -> originalJson = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "originalJson",
                        "originalJson",
                        reader,
                    )
                4 -> signature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "signature",
                        "signature",
                        reader,
                    )
                5 -> purchaseTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "purchaseTime",
                        "purchaseTime",
                        reader,
                    )
                6 -> isAcknowledged = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isAcknowledged",
                        "isAcknowledged",
                        reader,
                    )
                7 -> isAutoRenewing = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isAutoRenewing",
                        "isAutoRenewing",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value as the next token and the loop would
                    // misread it as a name; skipValue drops it, including a nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after endObject, and arguments are checked in declaration
        // order, so when several keys are absent only the first, starting with productId, is
        // reported.
        reader.endObject()
        return SubscriptionPurchased(
            productId = productId ?: throw Util.missingProperty(
                "productId",
                "productId",
                reader,
            ),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            purchaseToken =
            purchaseToken ?: throw Util.missingProperty(
                "purchaseToken",
                "purchaseToken",
                reader,
            ),
            originalJson = originalJson ?: throw Util.missingProperty(
                "originalJson",
                "originalJson",
                reader,
            ),
            signature = signature ?: throw Util.missingProperty(
                "signature",
                "signature",
                reader,
            ),
            purchaseTime =
            purchaseTime ?: throw Util.missingProperty(
                "purchaseTime",
                "purchaseTime",
                reader,
            ),
            isAcknowledged = isAcknowledged ?: throw Util.missingProperty(
                "isAcknowledged",
                "isAcknowledged",
                reader,
            ),
            isAutoRenewing = isAutoRenewing ?: throw Util.missingProperty(
                "isAutoRenewing",
                "isAutoRenewing",
                reader,
            ),
        )
    }

    /**
     * A null value throws instead of writing a JSON null; callers that need null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionPurchased?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names fromJson matches in options, so this output is what
        // fromJson expects to read back.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value.purchaseToken)
        writer.name("originalJson")
        stringAdapter.toJson(writer, value.originalJson)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("purchaseTime")
        longAdapter.toJson(writer, value.purchaseTime)
        writer.name("isAcknowledged")
        booleanAdapter.toJson(writer, value.isAcknowledged)
        writer.name("isAutoRenewing")
        booleanAdapter.toJson(writer, value.isAutoRenewing)
        writer.endObject()
    }
}
