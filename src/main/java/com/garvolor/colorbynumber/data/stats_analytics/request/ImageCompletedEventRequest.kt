/*
 * Wraps a list of completed-image records, serialized under the JSON key images.
 */
package com.garvolor.colorbynumber.data.stats_analytics.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCompletedEventRequest constructor(
    val images: List<ImageCompletedEventItemRequest>,
)
