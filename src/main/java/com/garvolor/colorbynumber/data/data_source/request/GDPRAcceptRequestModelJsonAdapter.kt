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
     * Name order fixes the indices matched in fromJson: 0 is storage, 3 is measurement. Reordering
     * must keep both in step.
     */
    private val options: JsonReader.a = JsonReader.a.a(
        "allowedPurposeStorageAndAccess",
        "allowedPurposeAdPersonalization",
        "allowedPurposeAdSelectionAndDelivery",
        "allowedPurposeMeasurement"
    )

    /**
     * One boolean adapter serves all four fields since they share a type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.d(
            Boolean::class.java, emptySet(),
            "allowedPurposeStorageAndAccess"
        )

    override fun toString(): String = "GeneratedJsonAdapter(GDPRAcceptRequestModel)"

    override fun fromJson(reader: JsonReader): GDPRAcceptRequestModel {
        reader.b()
        // Nullable locals let the end of fromJson tell a key never read from one that was.
        var allowedPurposeStorageAndAccess: Boolean? = null
        var allowedPurposeAdPersonalization: Boolean? = null
        var allowedPurposeAdSelectionAndDelivery: Boolean? = null
        var allowedPurposeMeasurement: Boolean? = null
        while (reader.h()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.V()
                    reader.Y()
                }

                // A key that is present but holds null throws here, before the object ends.
                0 -> allowedPurposeStorageAndAccess = booleanAdapter.fromJson(reader)
                ?: throw Util.n(
                    "allowedPurposeStorageAndAccess",
                    "allowedPurposeStorageAndAccess", reader
                )

                1 -> allowedPurposeAdPersonalization = booleanAdapter.fromJson(reader)
                ?: throw Util.n(
                    "allowedPurposeAdPersonalization",
                    "allowedPurposeAdPersonalization", reader
                )

                2 -> allowedPurposeAdSelectionAndDelivery = booleanAdapter.fromJson(reader)
                ?: throw Util.n(
                    "allowedPurposeAdSelectionAndDelivery",
                    "allowedPurposeAdSelectionAndDelivery", reader
                )

                3 -> allowedPurposeMeasurement = booleanAdapter.fromJson(reader)
                ?: throw Util.n(
                    "allowedPurposeMeasurement",
                    "allowedPurposeMeasurement", reader
                )

            }
        }
        reader.d()
        // Any of the four keys still unset after the object closes throws; there are no defaults.
        return GDPRAcceptRequestModel(
            allowedPurposeStorageAndAccess = allowedPurposeStorageAndAccess
                ?: throw Util.g(
                    "allowedPurposeStorageAndAccess",
                    "allowedPurposeStorageAndAccess", reader
                ),
            allowedPurposeAdPersonalization = allowedPurposeAdPersonalization
                ?: throw Util.g(
                    "allowedPurposeAdPersonalization",
                    "allowedPurposeAdPersonalization", reader
                ),
            allowedPurposeAdSelectionAndDelivery = allowedPurposeAdSelectionAndDelivery
                ?: throw Util.g(
                    "allowedPurposeAdSelectionAndDelivery",
                    "allowedPurposeAdSelectionAndDelivery", reader
                ),
            allowedPurposeMeasurement = allowedPurposeMeasurement
                ?: throw Util.g(
                    "allowedPurposeMeasurement",
                    "allowedPurposeMeasurement", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: GDPRAcceptRequestModel?) {
        // Null is refused rather than written; nullable values need the nullSafe wrapper the
        // message names.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Keys are written with the same spelling as options, so output reads back through
        // fromJson.
        writer.j("allowedPurposeStorageAndAccess")
        booleanAdapter.toJson(writer, value.allowedPurposeStorageAndAccess)
        writer.j("allowedPurposeAdPersonalization")
        booleanAdapter.toJson(writer, value.allowedPurposeAdPersonalization)
        writer.j("allowedPurposeAdSelectionAndDelivery")
        booleanAdapter.toJson(writer, value.allowedPurposeAdSelectionAndDelivery)
        writer.j("allowedPurposeMeasurement")
        booleanAdapter.toJson(writer, value.allowedPurposeMeasurement)
        writer.g()
    }
}
