package com.garvolor.colorbynumber.data.data_source.request

import g.u.a.c0
import g.u.a.r_2
import g.u.a.u_2
import g.u.a.z_2
import g.u.a.f0.c

class GDPRAcceptRequestModelJsonAdapter(
    moshi: c0
) : r_2<GDPRAcceptRequestModel>() {
    /**
     * Name order fixes the indices matched in fromJson: 0 is storage, 3 is measurement. Reordering
     * must keep both in step.
     */
    private val options: u_2.a = u_2.a.a(
        "allowedPurposeStorageAndAccess",
        "allowedPurposeAdPersonalization",
        "allowedPurposeAdSelectionAndDelivery",
        "allowedPurposeMeasurement"
    )

    /**
     * One boolean adapter serves all four fields since they share a type.
     */
    private val booleanAdapter: r_2<Boolean> =
        moshi.d(
            Boolean::class.java, emptySet(),
            "allowedPurposeStorageAndAccess"
        )

    override fun toString(): String = "GeneratedJsonAdapter(GDPRAcceptRequestModel)"

    override fun fromJson(reader: u_2): GDPRAcceptRequestModel {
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
                ?: throw c.n(
                    "allowedPurposeStorageAndAccess",
                    "allowedPurposeStorageAndAccess", reader
                )

                1 -> allowedPurposeAdPersonalization = booleanAdapter.fromJson(reader)
                ?: throw c.n(
                    "allowedPurposeAdPersonalization",
                    "allowedPurposeAdPersonalization", reader
                )

                2 -> allowedPurposeAdSelectionAndDelivery = booleanAdapter.fromJson(reader)
                ?: throw c.n(
                    "allowedPurposeAdSelectionAndDelivery",
                    "allowedPurposeAdSelectionAndDelivery", reader
                )

                3 -> allowedPurposeMeasurement = booleanAdapter.fromJson(reader)
                ?: throw c.n(
                    "allowedPurposeMeasurement",
                    "allowedPurposeMeasurement", reader
                )

            }
        }
        reader.d()
        // Any of the four keys still unset after the object closes throws; there are no defaults.
        return GDPRAcceptRequestModel(
            allowedPurposeStorageAndAccess = allowedPurposeStorageAndAccess
                ?: throw c.g(
                    "allowedPurposeStorageAndAccess",
                    "allowedPurposeStorageAndAccess", reader
                ),
            allowedPurposeAdPersonalization = allowedPurposeAdPersonalization
                ?: throw c.g(
                    "allowedPurposeAdPersonalization",
                    "allowedPurposeAdPersonalization", reader
                ),
            allowedPurposeAdSelectionAndDelivery = allowedPurposeAdSelectionAndDelivery
                ?: throw c.g(
                    "allowedPurposeAdSelectionAndDelivery",
                    "allowedPurposeAdSelectionAndDelivery", reader
                ),
            allowedPurposeMeasurement = allowedPurposeMeasurement
                ?: throw c.g(
                    "allowedPurposeMeasurement",
                    "allowedPurposeMeasurement", reader
                )
        )
    }

    override fun toJson(writer: z_2, value: GDPRAcceptRequestModel?) {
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
