/*
 * Converts GDPRAcceptRequestModel to and from a JSON object with four boolean keys. Reading
 * matches each key against a prebuilt option list and stores the values in nullable locals. The
 * model is built only after the object closes. Writing emits all four keys in a fixed order. A
 * single Boolean adapter obtained from the Moshi instance serves every field.
 */
package com.garvolor.colorbynumber.data.data_source.request

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GDPRAcceptRequestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GDPRAcceptRequestModel>() {
    /**
     * The index of each name is what selectName returns, so the order here must match the branches
     * 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allowedPurposeStorageAndAccess",
        "allowedPurposeAdPersonalization",
        "allowedPurposeAdSelectionAndDelivery",
        "allowedPurposeMeasurement"
    )

    /**
     * Reused for all four properties, even though it is requested under the first property's name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(),
            "allowedPurposeStorageAndAccess"
        )

    override fun toString(): String = "GeneratedJsonAdapter(GDPRAcceptRequestModel)"

    override fun fromJson(reader: JsonReader): GDPRAcceptRequestModel {
        reader.beginObject()
        // Null in these locals means the key has not been read yet, and a duplicate key overwrites
        // the earlier value.
        var allowedPurposeStorageAndAccess: Boolean? = null
        var allowedPurposeAdPersonalization: Boolean? = null
        var allowedPurposeAdSelectionAndDelivery: Boolean? = null
        var allowedPurposeMeasurement: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their values and ignored, so
                    // extra fields such as {"extra":1} do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a known key fails at once with unexpectedNull instead
                // of being treated as absent.
                0 -> allowedPurposeStorageAndAccess = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "allowedPurposeStorageAndAccess",
                    "allowedPurposeStorageAndAccess", reader
                )

                1 -> allowedPurposeAdPersonalization = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "allowedPurposeAdPersonalization",
                    "allowedPurposeAdPersonalization", reader
                )

                2 -> allowedPurposeAdSelectionAndDelivery = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "allowedPurposeAdSelectionAndDelivery",
                    "allowedPurposeAdSelectionAndDelivery", reader
                )

                3 -> allowedPurposeMeasurement = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "allowedPurposeMeasurement",
                    "allowedPurposeMeasurement", reader
                )

            }
        }
        reader.endObject()
        // Any key never seen fails here with missingProperty, and the arguments are checked in the
        // order written, so for {"allowedPurposeMeasurement":true} the error names
        // allowedPurposeStorageAndAccess.
        return GDPRAcceptRequestModel(
            allowedPurposeStorageAndAccess = allowedPurposeStorageAndAccess
                ?: throw Util.missingProperty(
                    "allowedPurposeStorageAndAccess",
                    "allowedPurposeStorageAndAccess", reader
                ),
            allowedPurposeAdPersonalization = allowedPurposeAdPersonalization
                ?: throw Util.missingProperty(
                    "allowedPurposeAdPersonalization",
                    "allowedPurposeAdPersonalization", reader
                ),
            allowedPurposeAdSelectionAndDelivery = allowedPurposeAdSelectionAndDelivery
                ?: throw Util.missingProperty(
                    "allowedPurposeAdSelectionAndDelivery",
                    "allowedPurposeAdSelectionAndDelivery", reader
                ),
            allowedPurposeMeasurement = allowedPurposeMeasurement
                ?: throw Util.missingProperty(
                    "allowedPurposeMeasurement",
                    "allowedPurposeMeasurement", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: GDPRAcceptRequestModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key on each call in the same fixed order whatever the values, so an
        // all-false model yields four false entries.
        writer.beginObject()
        writer.name("allowedPurposeStorageAndAccess")
        booleanAdapter.toJson(writer, value.allowedPurposeStorageAndAccess)
        writer.name("allowedPurposeAdPersonalization")
        booleanAdapter.toJson(writer, value.allowedPurposeAdPersonalization)
        writer.name("allowedPurposeAdSelectionAndDelivery")
        booleanAdapter.toJson(writer, value.allowedPurposeAdSelectionAndDelivery)
        writer.name("allowedPurposeMeasurement")
        booleanAdapter.toJson(writer, value.allowedPurposeMeasurement)
        writer.endObject()
    }
}
