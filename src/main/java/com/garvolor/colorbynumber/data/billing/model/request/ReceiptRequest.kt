/*
 * JSON body holding a single receipt string under the key receipt.
 */
package com.garvolor.colorbynumber.data.billing.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptRequest(
    val receipt: String
)
