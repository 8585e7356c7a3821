/*
 * Defines the Room table "game_play_data", which holds per-image gameplay counters for hints,
 * buckets, colour changes, banner events, taps and zooms, plus current hint and bucket amounts.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo

@Entity(tableName = "game_play_data")
data class GamePlayDataEntity(
    @PrimaryKey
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
    @ColumnInfo
    val currentHintsAmount: Int,
    @ColumnInfo
    val currentBucketsAmount: Int
)
