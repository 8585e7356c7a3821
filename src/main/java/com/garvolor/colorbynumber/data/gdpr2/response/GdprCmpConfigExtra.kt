/*
 * Holds the single apiKey string nested inside a CMP configuration.
 */
package com.garvolor.colorbynumber.data.gdpr2.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GdprCmpConfigExtra(
        val apiKey: String
)
