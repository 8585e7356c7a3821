package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

/**
 * The content order the embedded content publishes: the ordered embedded images, the new-picture
 * days shown (newest first) and when their injection started.
 */
data class ContentOrderState(
    val contentOrderImages: List<ImageId>,
    val mutableContentOrderPointState: List<ContentOrderDay>,
    val injectStartPositionTime: Timestamp,
)

/**
 * One day of new pictures in the content order: its time and the pictures of that day.
 */
data class ContentOrderDay(
    val dayTime: Timestamp,
    val imagesIds: List<ImageEntry>,
)
