package com.garvolor.colorbynumber.data.data_source.request

import g.u.a.s_2
import x.b.a.d

/**
 * lastUpdatedAt and lastShowDialogAt are nullable; the other fields, including updatesCount, are
 * required.
 */
@s_2(generateAdapter = true)
data class GDPRSettingsRequestModel(
    val allowedPurposeStorageAndAccess: Boolean,
    val allowedPurposeAdPersonalization: Boolean,
    val allowedPurposeAdSelectionAndDelivery: Boolean,
    val allowedPurposeMeasurement: Boolean,

    val updatesCount: Int,
    val consentRevoked: Boolean,
    val lastUpdatedAt: d?,
    val lastShowDialogAt: d?,
)
