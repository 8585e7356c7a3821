package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

/**
 * One day's batch of new pictures of the content delivery order; dayTime is when the batch was
 * injected into the gallery, null while it is not yet.
 */
data class NewImage(
    val dayTime: Timestamp?,
    val images: List<ImageEntry>,
)
