/*
 * Request body that pairs a consent string, sent under the JSON key IABTCF_TCString, with a
 * publisher consent flag.
 */
package com.garvolor.colorbynumber.data.gdpr2.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentChangeRequest(
        @Json(name = "IABTCF_TCString") val consent: String,
        val publisherHasConsent: Boolean
)
