/*
 * Holds gameplay counters per image, keyed by imageId so each image has one row. The counters
 * cover hint, bucket and color change usage, banner ad lifecycle counts, banner shown time, and
 * the current hint and bucket amounts.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name differs from the class name, so the queries in GamePlayDataDao must name
 * GamePlayDataItemEntity.
 */
@Entity(tableName = "GamePlayDataItemEntity")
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
    val currentHintsAmount: Int,
    val currentBucketsAmount: Int
) {
}
