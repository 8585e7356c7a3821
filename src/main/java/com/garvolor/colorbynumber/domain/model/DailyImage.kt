/*
 * Immutable model of one daily image with its publish time, completion flag, long-tap menu state
 * and preview badges.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

data class DailyImage(
    val id: ImageId,
    val categoryId: CategoryId?,
    val publishedAt: Timestamp,
    val preview: Preview?,
    val isCompleted: Boolean,
    val startImageInfo: StartImageInfo,
    val longTapMenuState: ImageLongTapMenuState,
    val badges: PicturePreviewBadges,
)
