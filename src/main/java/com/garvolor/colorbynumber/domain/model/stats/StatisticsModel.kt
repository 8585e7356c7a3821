package com.garvolor.colorbynumber.domain.model.stats

import com.garvolor.colorbynumber.domain.model.LimitedShopItem
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider

/**
 * No field has a default, so every value must be supplied together. Equality compares all fields,
 * including limitedShopItems element by element.
 */
data class StatisticsModel(
  val isPicturesInMyCollectionUnseen: Boolean,
  val lastSessionImageOpened: IGameDataProvider,
  val tutorialLikesState: TutorialLikesState,
  val tutorialLikesSpentTime: IFragmentInteractorParams,
  val bucketsUsedCount: Int,
  val isBucketsEventAsReward: Boolean,
  val hintsUsedCount: Int,
  val isHintsEventAsReward: Boolean,
  val timeHintsUsedCount: Int,
  val limitedShopItems: List<LimitedShopItem>,
  val gameSceneOpenedCount: Int,
  val gamesStartedCount: Int,
)
