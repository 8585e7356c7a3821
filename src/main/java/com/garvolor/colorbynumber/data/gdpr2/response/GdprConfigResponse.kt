/*
 * Outer response envelope whose required data field holds the GDPR configuration.
 */
package com.garvolor.colorbynumber.data.gdpr2.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GdprConfigResponse(
    val data: GdprConfigData
)
