package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

/**
 * The content order the gallery is arranged by: the ordered embedded pictures and the days of new
 * pictures (each with the pictures of that day).
 */
data class ContentOrder(
    val contentOrderImages: List<ImageId>,
    val newImages: List<ContentOrderNewImages>,
)

/** One day of new pictures in a [ContentOrder]. */
data class ContentOrderNewImages(
    val dayTime: Timestamp,
    val images: List<ImageEntry>,
)
