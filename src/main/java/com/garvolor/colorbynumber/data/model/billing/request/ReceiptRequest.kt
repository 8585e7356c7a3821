/*
 * Wraps one required receipt string for JSON conversion by ReceiptRequestJsonAdapter.
 */
package com.garvolor.colorbynumber.data.model.billing.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptRequest(
    val receipt: String
)
