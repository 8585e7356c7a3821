/*
 * Serialized record of one finished picture: hint and bucket counts, mode, completion stamp, plus
 * optional image id and time.
 */
package com.garvolor.colorbynumber.data.model.stats.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCompletedEventItemRequest(
    val objectId: String,
    val imageId: Long? = null,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,

    val time: Long? = null,
    val mode: String,
    val completedAt: String
)
