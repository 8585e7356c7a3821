package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.model.GameExitSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.logger.Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

// The game's end and the scene's exits: the finished picture saved and marked completed, the
// preview and the play state saved, the finish reported, the routes out of the scene.

/**
 * The finished picture [imageId]: its image is made from [preview] (every shape in its target
 * colour) and stored, which marks the picture completed; a first completion of a bonus picture
 * counts one more bonus picture.
 */
class CompletedImageTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val preview: GameData,
    private val imageId: ImageId,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        val alreadyCompleted = imageRepository.getImage(imageId)?.isCompleted == true
        val png = completedImageMaker.prepare(preview)
            ?: throw IllegalStateException("the completed image of ${imageId.value} was not made")
        imageRepository.saveCompletedImage(imageId, png)
        updateBonusPicturesCount(imageId, alreadyCompleted)
    }
}

/**
 * The finish's least duration, run beside the completed image: the cover over the scene waits
 * for both, so the finish shows for at least [seconds] (2 at the game's finish) even when the
 * image is made at once.
 */
class FinishGameIoTask(
    private val seconds: Int,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) {
        delay(seconds * 1000L)
    }
}

/** Stores [preview] rendered as the picture's gallery preview. */
class SavePreviewTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val preview: GameData,
    private val imageId: ImageId,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        previewImageMaker.prepareImage(preview) { png -> if (png != null) imageRepository.saveImagePreview(imageId, png) }
    }
}

/**
 * The leaving scene's state kept for the picture: the play time measured so far; a picture left
 * unfinished is marked as in progress.
 */
class SaveGameStateTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val imageId: ImageId,
    private val isTargetImageReady: Boolean,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        savePlayTime()
        playTimeStateFlow.value = GameSceneLibgdxFragmentInteractor.PlayTimeState.Stopped(
            currentTotalPlayTime() ?: state.get().totalPlayTime,
        )
        Logger.log("GameScene, state saved for ${imageId.value}, finished: $isTargetImageReady")
    }
}

/**
 * Reports the game's finish to analytics: completed (and won) when the scene is left with the
 * finished picture, else as left unfinished.
 */
class ReportGameFinishTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val isTargetImageReady: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        val gameState = state.get()
        gameAnalyticsInteractor.reportFinish(
            isTargetImageReady,
            isTargetImageReady,
            gameState.toCurrentGameInfo(),
            inventoryInteractor.inventoryFlow.first(),
            deviceService.orientation,
            gameState.hintsUsedCount.value,
            gameState.bucketsUsedCount.value,
            gameState.colorChangedCount.value,
            gameState.goodEyeRewardCount,
        )
    }
}

/**
 * The finished picture reached its target image: the scene gives way to the sketch "well done"
 * with the picture, its sources, position, reward buckets, difficulty, play time, boosters and
 * the recommendations for the game's end.
 */
class TargetImageReadyExitTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val exitAction: ExitActionTargetImageReady,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        keepScreenOnInteractor.onGameSceneClosed()
        val gameState = state.get()
        router.navigateToSketchColoringWellDoneFromGameScene(
            gameState.imageArg,
            gameState.tabsSource,
            gameState.gameSource,
            gameState.targetPos,
            exitAction.gameEndRewardBucketCount.value,
            gameState.difficulty.value,
            imageRepository.getImagePlayTime(exitAction.imageId),
            gameState.unlimitedBucketsEnabled,
            gameState.unlimitedHintsEnabled,
            gameState.svgDifficulty,
            gameSceneRecommendationInteractor.getRecommendations(),
        )
    }
}

/**
 * Back from the scene (its back button or the device's): with the remote config's pause popup on,
 * the popup opens over the scene; else the scene is left ([ExitActionBack]).
 */
class BackPressedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        if (remoteConfigRepository.getCurrentCached().pausePopupEnabled) {
            openPausePopup(automatically = false)
        } else {
            handleExit(ExitActionBack)
        }
    }
}

/** Back from the scene (the game screen on top): to the event or the tabs it was opened from. */
class BackExitTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = interactor.exitFromGameScene(GameExitSource.SETTINGS)
}

/** The menu's way out of the scene: to the event or the tabs it was opened from. */
class MenuExitTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = interactor.exitFromGameScene(GameExitSource.SETTINGS)
}

/** Leaving the scene from its share action: to the event or the tabs it was opened from. */
class ShareExitTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = interactor.exitFromGameScene(GameExitSource.SETTINGS)
}

/** Leaving the scene for the next picture: to the event or the tabs, where the next one is chosen. */
class NextExitTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = interactor.exitFromGameScene(GameExitSource.SETTINGS)
}

/** The scene's libGDX layout failed to start: the scene is left back to where it was opened from. */
class LayoutInitFailedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) {
        interactor.handleExit(ExitActionBack)
    }
}
