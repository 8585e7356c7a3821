/*
 * Top-level GDPR settings: an applicability flag and an optional CMP configuration.
 */
package com.garvolor.colorbynumber.data.gdpr2.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GdprConfigData(
        val gdprApplicable: Boolean,
        val cmpConfig: GdprCmpConfig?
)
