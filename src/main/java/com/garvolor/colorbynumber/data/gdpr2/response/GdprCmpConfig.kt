/*
 * Parsed CMP configuration: a numeric id plus its nested extra settings.
 */
package com.garvolor.colorbynumber.data.gdpr2.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GdprCmpConfig(
        val id: Int,
        val extra: GdprCmpConfigExtra
)
