/*
 * Holds a receipt's store and raw JSON text, both as required strings.
 */
package com.garvolor.billing.clients

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Receipt(
    val store: String,
    val originalJson: String
)
