package com.garvolor.colorbynumber.data.data_source.request

import g.u.a.s_2

/**
 * Every flag is required; the adapter rejects missing or null values.
 */
@s_2(generateAdapter = true)
data class GDPRAcceptRequestModel(
    val allowedPurposeStorageAndAccess: Boolean,
    val allowedPurposeAdPersonalization: Boolean,
    val allowedPurposeAdSelectionAndDelivery: Boolean,
    val allowedPurposeMeasurement: Boolean,
)
