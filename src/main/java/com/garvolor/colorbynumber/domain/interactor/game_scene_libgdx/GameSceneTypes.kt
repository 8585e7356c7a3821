package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.common.time.Timestamp

/**
 * How the colouring scene is left: back, the pause menu, share, next picture, popped by the
 * navigation, or the finished picture's target image shown (the way to the sketch "well done").
 */
sealed class ExitAction

data object ExitActionBack : ExitAction()

data object ExitActionMenu : ExitAction()

data object ExitActionShare : ExitAction()

data object ExitActionNext : ExitAction()

data object ExitActionPopped : ExitAction()

/** The finished picture [imageId] reached its target image; [gameEndRewardBucketCount] buckets were its reward. */
data class ExitActionTargetImageReady(
    val imageId: ImageId,
    val gameEndRewardBucketCount: BucketsCount,
) : ExitAction()

/**
 * A booster's state as the scene's interactor works it out: nothing yet, a count left, get more
 * (by ad), disabled, or unlimited.
 */
sealed class BoosterState {
    data class Counted(val count: Int) : BoosterState()
}

data object BoosterStateNone : BoosterState()

data object BoosterStateActive : BoosterState()

data object BoosterStateDisabled : BoosterState()

data object BoosterStateFinished : BoosterState()

/**
 * The get-hints offer as the screen shows it: inactive, filling up ([Progress]: [progress] of
 * [max] towards [hintsCount] hints since [startedTime]) or ready to take ([Active]).
 */
sealed class GetHintsState {
    data class Progress(val hintsCount: Int, val progress: Int, val max: Int, val startedTime: Timestamp) : GetHintsState()

    data class Active(val hintsCount: Int, val progress: Int, val max: Int, val startedTime: Timestamp) : GetHintsState()
}

data object GetHintsInactive : GetHintsState()

/** The finished picture [imageId] covers the scene: its game data and where it lies on screen. */
data class CompletedImageCover(val imageId: ImageId, val preview: GameData, val rect: Rect)
