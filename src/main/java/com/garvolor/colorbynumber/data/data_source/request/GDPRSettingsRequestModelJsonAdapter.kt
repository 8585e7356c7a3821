/*
 * Converts the consent settings model to and from JSON through Moshi, with one delegate adapter
 * for each value type. fromJson streams the object once and stores each recognized key in a
 * nullable local. It builds the model only after the closing brace, so keys may arrive in any
 * order and required values are checked last. The options list and the delegate adapters are built
 * once per adapter instance and reused by every call.
 */
package com.garvolor.colorbynumber.data.data_source.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

/**
 * Reads and writes GDPRSettingsRequestModel as one JSON object with eight keys. The five booleans
 * and updatesCount must be present and non-null. The two Instant fields may be absent or null.
 */
class GDPRSettingsRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<GDPRSettingsRequestModel>() {
    /**
     * selectName returns a name's position in this list, so the numbered branches in fromJson
     * depend on this order; inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "allowedPurposeStorageAndAccess",
            "allowedPurposeAdPersonalization",
            "allowedPurposeAdSelectionAndDelivery",
            "allowedPurposeMeasurement",
            "updatesCount",
            "consentRevoked",
            "lastUpdatedAt",
            "lastShowDialogAt")

    /**
     * This one adapter serves all five flag keys and is not limited to the key named in the call.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "allowedPurposeStorageAndAccess")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "updatesCount")

    /**
     * Both Instant fields read through this adapter and keep null for a JSON null.
     */
    private val nullableInstantAdapter: JsonAdapter<Instant?> =
            moshi.adapter(Instant::class.java, emptySet(), "lastUpdatedAt")

    override fun toString(): String = "GeneratedJsonAdapter(GDPRSettingsRequestModel)"

    override fun fromJson(reader: JsonReader): GDPRSettingsRequestModel {
        // A null local means the key has not been seen yet; for the required keys, a present JSON
        // null throws during the loop, so null after the loop can only mean the key was absent.
        var allowedPurposeStorageAndAccess: Boolean? = null
        var allowedPurposeAdPersonalization: Boolean? = null
        var allowedPurposeAdSelectionAndDelivery: Boolean? = null
        var allowedPurposeMeasurement: Boolean? = null
        var updatesCount: Int? = null
        var consentRevoked: Boolean? = null
        var lastUpdatedAt: Instant? = null
        var lastShowDialogAt: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, each assignment overwrites the previous one, so the last
            // value wins.
            when (reader.selectName(options)) {
                // A JSON null for a required flag fails at once with unexpectedNull, naming the
                // key and the reader path, rather than being treated as a missing key.
                0 -> allowedPurposeStorageAndAccess = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("allowedPurposeStorageAndAccess",
                                "allowedPurposeStorageAndAccess", reader)
                1 -> allowedPurposeAdPersonalization = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("allowedPurposeAdPersonalization",
                                "allowedPurposeAdPersonalization", reader)
                2 -> allowedPurposeAdSelectionAndDelivery = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("allowedPurposeAdSelectionAndDelivery",
                                "allowedPurposeAdSelectionAndDelivery", reader)
                3 -> allowedPurposeMeasurement = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("allowedPurposeMeasurement", "allowedPurposeMeasurement", reader)
                // updatesCount follows the same null rule as the flags; any Int value is accepted,
                // including negative values.
                4 -> updatesCount = intAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("updatesCount", "updatesCount", reader)
                5 -> consentRevoked = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("consentRevoked", "consentRevoked", reader)
                // No null check here, so a JSON null and an absent key both leave lastUpdatedAt
                // null.
                6 -> lastUpdatedAt = nullableInstantAdapter.fromJson(reader)
                7 -> lastShowDialogAt = nullableInstantAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched name and skipValue drops
                    // its whole value, including any nested object or array, so the next hasNext
                    // sees the following name.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace before returning leaves the reader positioned after this
        // object for the caller.
        reader.endObject()
        // Required values are checked in argument order, so input like {"updatesCount":3} fails
        // with missingProperty for allowedPurposeStorageAndAccess, the first one evaluated.
        return GDPRSettingsRequestModel(
                allowedPurposeStorageAndAccess = allowedPurposeStorageAndAccess ?: throw Util.missingProperty(
                        "allowedPurposeStorageAndAccess", "allowedPurposeStorageAndAccess", reader),
                allowedPurposeAdPersonalization = allowedPurposeAdPersonalization ?: throw Util.missingProperty(
                        "allowedPurposeAdPersonalization", "allowedPurposeAdPersonalization", reader),
                allowedPurposeAdSelectionAndDelivery = allowedPurposeAdSelectionAndDelivery ?: throw
                Util.missingProperty("allowedPurposeAdSelectionAndDelivery",
                        "allowedPurposeAdSelectionAndDelivery", reader),
                allowedPurposeMeasurement = allowedPurposeMeasurement ?: throw Util.missingProperty(
                        "allowedPurposeMeasurement", "allowedPurposeMeasurement", reader),
                updatesCount = updatesCount ?: throw Util.missingProperty("updatesCount",
                        "updatesCount", reader),
                consentRevoked = consentRevoked ?: throw Util.missingProperty("consentRevoked",
                        "consentRevoked", reader),
                lastUpdatedAt = lastUpdatedAt,
                lastShowDialogAt = lastShowDialogAt
        )
    }

    /**
     * Writes every key in the same order as options. How null Instant values appear is left to
     * nullableInstantAdapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value: GDPRSettingsRequestModel?) {
        // A null model is rejected rather than written as a JSON null; callers writing nullable
        // values wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are always written, so the output has the same shape whatever the model
        // holds.
        writer.beginObject()
        writer.name("allowedPurposeStorageAndAccess")
        booleanAdapter.toJson(writer, value.allowedPurposeStorageAndAccess)
        writer.name("allowedPurposeAdPersonalization")
        booleanAdapter.toJson(writer, value.allowedPurposeAdPersonalization)
        writer.name("allowedPurposeAdSelectionAndDelivery")
        booleanAdapter.toJson(writer, value.allowedPurposeAdSelectionAndDelivery)
        writer.name("allowedPurposeMeasurement")
        booleanAdapter.toJson(writer, value.allowedPurposeMeasurement)
        writer.name("updatesCount")
        intAdapter.toJson(writer, value.updatesCount)
        writer.name("consentRevoked")
        booleanAdapter.toJson(writer, value.consentRevoked)
        writer.name("lastUpdatedAt")
        nullableInstantAdapter.toJson(writer, value.lastUpdatedAt)
        writer.name("lastShowDialogAt")
        nullableInstantAdapter.toJson(writer, value.lastShowDialogAt)
        writer.endObject()
    }
}
