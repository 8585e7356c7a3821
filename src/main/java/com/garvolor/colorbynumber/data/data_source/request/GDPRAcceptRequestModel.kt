/*
 * Carries the four consent purpose flags as a request body, and the annotation has Moshi generate
 * its JSON adapter.
 */
package com.garvolor.colorbynumber.data.data_source.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GDPRAcceptRequestModel(
    val allowedPurposeStorageAndAccess: Boolean,
    val allowedPurposeAdPersonalization: Boolean,
    val allowedPurposeAdSelectionAndDelivery: Boolean,
    val allowedPurposeMeasurement: Boolean,
)
