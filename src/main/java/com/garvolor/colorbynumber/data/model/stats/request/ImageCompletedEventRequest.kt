/*
 * Wrapper that sends a batch of completed-picture records as one images list.
 */
package com.garvolor.colorbynumber.data.model.stats.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCompletedEventRequest(
    val images: List<ImageCompletedEventItemRequest>
)
