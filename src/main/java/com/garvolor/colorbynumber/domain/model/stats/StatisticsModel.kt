/*
 * Holds a snapshot of statistics that are not tied to an image, unlike GamePlayData, including
 * usage counts, reward flags and limited shop items.
 */
package com.garvolor.colorbynumber.domain.model.stats

import com.garvolor.colorbynumber.domain.model.LimitedShopItem
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.domain.model.SessionId

/**
 * None of the twelve fields has a default, so every construction must supply them all, and changes
 * are made through copy.
 */
data class StatisticsModel(
  val isPicturesInMyCollectionUnseen: Boolean,
  val lastSessionImageOpened: SessionId,
  val tutorialLikesState: TutorialLikesState,
  val tutorialLikesSpentTime: TimeOutSeconds,
  val bucketsUsedCount: Int,
  val isBucketsEventAsReward: Boolean,
  val hintsUsedCount: Int,
  val isHintsEventAsReward: Boolean,
  val timeHintsUsedCount: Int,
  val limitedShopItems: List<LimitedShopItem>,
  val gameSceneOpenedCount: Int,
  val gamesStartedCount: Int,
)
