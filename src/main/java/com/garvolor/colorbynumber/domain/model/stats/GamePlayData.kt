/*
 * Holds one image's play counters as an immutable value: taps, zooms, hints, buckets, colour
 * changes and banner-ad events. Every field except imageId defaults to zero, so a fresh record
 * needs only the image.
 */
package com.garvolor.colorbynumber.domain.model.stats

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.ZoomCount

/**
 * Being a data class, each update is a copy, for example copy(hintsUsedCount = hintsUsedCount +
 * 1), which leaves the other counters unchanged; bannerShownTime is the only Long counter.
 */
data class GamePlayData(
    val imageId: ImageId,
    val hintsUsedCount: Int = 0,
    val bucketsUsedCount: Int = 0,
    val colorChangedCount: Int = 0,
    val bannerStartLoading: Int = 0,
    val bannerLoaded: Int = 0,
    val bannerFailed: Int = 0,
    val bannerShownTime: Long = 0,
    val bannerFullShown: Int = 0,
    val bannerClicked: Int = 0,
    val bannerInterrupted: Int = 0,
    val bannerTimeout: Int = 0,
    val longTapCount: LongTapCount = LongTapCount(0),
    val misTapCount: MisTapCount = MisTapCount(0),
    val zoomCount: ZoomCount = ZoomCount(0)
)
