/*
 * Holds one required string field, data, which Moshi reads from and writes to JSON.
 */
package com.garvolor.colorbynumber.data.ad_tracker.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FenriVexRequestModel(
    val data : String
)
