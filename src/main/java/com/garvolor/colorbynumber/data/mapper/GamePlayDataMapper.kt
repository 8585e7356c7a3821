package com.garvolor.colorbynumber.data.mapper

import com.garvolor.colorbynumber.data.db.room.entity.GamePlayDataEntity
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.stats.GamePlayData

/**
 * A stored row of game play counters as the domain's record.
 */
fun GamePlayDataEntity.toDomain(): GamePlayData = GamePlayData(
    imageId = ImageId(imageId),
    hintsUsedCount = hintsUsedCount,
    bucketsUsedCount = bucketsUsedCount,
    colorChangedCount = colorChangedCount,
    bannerStartLoading = bannerStartLoading,
    bannerLoaded = bannerLoaded,
    bannerFailed = bannerFailed,
    bannerShownTime = bannerShownTime,
    bannerFullShown = bannerFullShown,
    bannerClicked = bannerClicked,
    bannerInterrupted = bannerInterrupted,
    bannerTimeout = bannerTimeout,
    longTapCount = LongTapCount(longTapCount),
    misTapCount = MisTapCount(misTapCount),
    zoomCount = ZoomCount(zoomCount),
)

/**
 * The domain's record as a row; the domain keeps no current hint/bucket amounts, so those are 0.
 */
fun GamePlayData.toDb(): GamePlayDataEntity = GamePlayDataEntity(
    imageId = imageId.value,
    hintsUsedCount = hintsUsedCount,
    bucketsUsedCount = bucketsUsedCount,
    colorChangedCount = colorChangedCount,
    bannerStartLoading = bannerStartLoading,
    bannerLoaded = bannerLoaded,
    bannerFailed = bannerFailed,
    bannerShownTime = bannerShownTime,
    bannerFullShown = bannerFullShown,
    bannerClicked = bannerClicked,
    bannerInterrupted = bannerInterrupted,
    bannerTimeout = bannerTimeout,
    longTapCount = longTapCount.value,
    misTapCount = misTapCount.value,
    zoomCount = zoomCount.value,
    currentHintsAmount = 0,
    currentBucketsAmount = 0,
)
