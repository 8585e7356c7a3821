/*
 * Declares a waterfall request that holds a cycle delay and its line items, with a Moshi-generated
 * JSON adapter.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FenriVexWaterfallRequestModel(
    val cycleDelay: Long,
    val lineitems: List<FenriVexWaterfallLineitemRequestModel>,
)
