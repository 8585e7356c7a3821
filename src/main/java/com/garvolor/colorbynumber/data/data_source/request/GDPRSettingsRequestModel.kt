/*
 * Holds the four consent purpose flags plus bookkeeping: an update count, a revoked flag, and two
 * nullable Instant timestamps for the last update and the last dialog display.
 */
package com.garvolor.colorbynumber.data.data_source.request

import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class GDPRSettingsRequestModel(
    val allowedPurposeStorageAndAccess: Boolean,
    val allowedPurposeAdPersonalization: Boolean,
    val allowedPurposeAdSelectionAndDelivery: Boolean,
    val allowedPurposeMeasurement: Boolean,

    val updatesCount: Int,
    val consentRevoked: Boolean,
    val lastUpdatedAt: Instant?,
    val lastShowDialogAt: Instant?,
)
