/*
 * Holds one completed-image record for a stats request; Moshi generates its adapter, and imageId
 * and time default to null when omitted.
 */
package com.garvolor.colorbynumber.data.stats_analytics.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCompletedEventItemRequest constructor(
    val objectId: String,
    val imageId: Long? = null,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val time: Long? = null,
    val mode: String,
    val completedAt: String,
)
