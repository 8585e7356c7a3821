/*
 * Declares the Room table that holds app-wide counters and flags for tutorial likes, buckets,
 * hints, limited shop items, game starts, game scene openings and booster benefit timing.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp

@Entity(tableName = "statistics")
data class StatisticsEntity(
    @PrimaryKey
    val id: Long = 0,
    val isPicturesInMyCollectionUnseen: Boolean = false,
    val lastSessionImageOpened: Int = 0,
    val tutorialLikesState: TutorialLikesState,
    val tutorialLikesSpentTime: TimeOutSeconds,
    val bucketsUsedCount: Int,
    val isBucketsEventAsReward: Boolean,
    val hintsUsedCount: Int,
    val isHintsEventAsReward: Boolean,
    val timeHintsUsedCount: Int,
    val limitedShopItems: String,
    val startedGamesCount: Int,
    val lastTimeWhenGotBoostersBenefits: Timestamp?,
    val gameSceneOpenedCount: Int,
    val gamesStarted: Int = 0,
)
