package com.garvolor.colorbynumber.data.db.room.entity

import cw0.FrontImageLayerActor

/**
 * Every field is required with no defaults, so each counter must be passed, even when zero;
 * bannerShownTime alone is a Long.
 */
data class GamePlayDataEntity(
    val imageId: Long,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val colorChangedCount: Int,
    val bannerStartLoading: Int,
    val bannerLoaded: Int,
    val bannerFailed: Int,
    val bannerShownTime: Long,
    val bannerFullShown: Int,
    val bannerClicked: Int,
    val bannerInterrupted: Int,
    val bannerTimeout: Int,
    val longTapCount: Int,
    val misTapCount: Int,
    val zoomCount: Int,
    @FrontImageLayerActor
    val currentHintsAmount: Int,
    @FrontImageLayerActor
    val currentBucketsAmount: Int
)
