package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.AllShapesColoredEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ColorSelectedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ColorUnselectedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.FillColorEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameDataUpdateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ResetImagePositionEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeColoredEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeColoredWithIdEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShowUncoloredShapeEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UnmatchedTapEvent
import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.ColorIndex
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.TotalShapes
import com.garvolor.colorbynumber.domain.interactor.user_benefits.isUnlimitedBucketsEnabled
import com.garvolor.logger.Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

// The colouring itself: a shape coloured is saved as a step, the progress is reported, the last
// shape ends the game; palette selection, the bucket and the find-next booster, their counters.

/**
 * Saves every shape of a colouring ([ShapeColoredWithIdEvent]) as a colouring step of the
 * picture, then keeps the state's progress (and the brush's share, for brush strokes) and the
 * good-eye rewards, publishes the palette's new data and tells the hints offer and the
 * recommendations that the picture progressed.
 */
class ShapeColoredObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        uiEventsFlow.filterIsInstance<ShapeColoredWithIdEvent>().collect { event ->
            val imageId = state.get().imageId
            event.shapeIds.forEach { shapeId -> saveColoringStep(imageId, event.color, shapeId.value, event.source) }
            val colored = ColoredShapes(event.gameData.coloredCount)
            state.update { current ->
                val byBrush = if (event.source == ImageColoringStepSource.Brush) {
                    ColoredShapes(current.coloredShapesByBrush.value + event.shapeIds.size)
                } else {
                    current.coloredShapesByBrush
                }
                current.copyInner(
                    coloredShapes = colored,
                    coloredShapesByBrush = byBrush,
                    goodEyeRewardCount = event.goodEyeRewardCount,
                )
            }
            paletteDataUiFlow.emit(event.gameData)
            shapeProperlyColoredFlow.emit(Unit)
            getHintsInteractor.onShapeProperlyColored()
            recommendationFlow.emit(Unit)
        }
    }
}

/**
 * The progress after a shape's (or the bucket's) colouring animation: the in-game audio ad is
 * offered at the new percent and the progress is reported to analytics.
 */
class ProgressObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        uiEventsFlow.collect { event ->
            val progress = event.coloringProgress() ?: return@collect
            if (progress.first.value > 0) {
                tryToShowAudioAd(progress.second.value * 100f / progress.first.value)
            }
            sendGameProgress()
        }
    }
}

/**
 * Ends the game when a colouring leaves no shape to colour: colouring stops, the board goes back
 * to its place and the game finishes with the picture as it is now, at the picture's position.
 */
class GameEndObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        uiEventsFlow.collect { event ->
            val (total, colored) = event.coloringProgress() ?: return@collect
            if (total.value == 0 || colored.value < total.value || gameIsEndingFlow.value) return@collect
            Logger.log("GameScene, all ${total.value} shapes coloured")
            gameIsEndingFlow.value = true
            colorSelectionEnabledFlow.value = false
            fillColorEnabledFlow.value = false
            gameEventsProducer.sendEvent(ResetImagePositionEvent)
            finishGame(gameDataProviderDomain.gameDataPreview, state.get().targetPos)
        }
    }
}

/** The total shapes and the properly coloured ones a progress event tells; null for other events. */
internal fun Any.coloringProgress(): Pair<TotalShapes, ColoredShapes>? = when (this) {
    is ShapeColoredEvent -> totalShapes to coloredShapes
    is AllShapesColoredEvent -> totalShapes to coloredShapes
    else -> null
}

/**
 * The palette's data from the scene ([GameDataUpdateEvent]): published for the palette, and a
 * selection made by the scene (the auto selector) counts as a selected colour for the hints offer.
 */
class ColorChangeObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        uiEventsFlow.filterIsInstance<GameDataUpdateEvent>().collect { event ->
            paletteDataUiFlow.emit(event.gameData)
            getHintsInteractor.onColorSelected(event.isColorSelected)
        }
    }
}

/**
 * A palette colour chosen by the player: the scene selects it, a change from the colour chosen
 * before counts as a colour change, the palette hint's reminder stops.
 */
class ColorSelectedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val colorId: Int,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        val previous = lastSelectedColorFlow.replayCache.firstOrNull()
        gameEventsProducer.sendEvent(ColorSelectedEvent(ColorIndex(colorId)))
        if (previous != null && previous != colorId) {
            incrementColorChangedCount()
        }
        lastSelectedColorFlow.emit(colorId)
        cancelPaletteHintReminder()
        colorSelectedFlow.emit(colorId)
        getHintsInteractor.onColorSelected(true)
    }
}

/** The palette colour unselected: the scene drops the selection and the hints offer turns off. */
class ColorUnselectedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        gameEventsProducer.sendEvent(ColorUnselectedEvent)
        getHintsInteractor.onColorSelected(false)
    }
}

/** The palette touched: the select-colour hint's reminder stops and the screen is told. */
class PaletteTouchedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        cancelPaletteHintReminder()
        paletteTouchedFlow.emit(Unit)
    }
}

/**
 * The bucket: with unlimited buckets (the user's benefits or this game) or one left, one is used
 * (counted for the game and the statistics) and the selected colour is filled; with none left the
 * no-buckets offer opens with the rewarded video's buckets.
 */
class FillColorTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneAction() {
    override suspend fun invoke() = with(interactor) {
        val unlimited = userBenefitsInteractor.userBenefitsFlow.first().isUnlimitedBucketsEnabled() ||
            state.get().unlimitedBucketsEnabled
        if (!unlimited && inventoryInteractor.inventoryFlow.first().bucketsCount.value <= 0) {
            val config = remoteConfigRepository.getCurrentCached()
            bonusRewardedPopupManager.showNoBucketsDialog(state.get().toCurrentGameInfo(), config.rewardedVideoBucketsPerView)
            return@with
        }
        if (!unlimited) inventoryInteractor.decrementBucketsCount()
        incrementBucketUsedCount()
        colorSelectionEnabledFlow.value = false
        gameEventsProducer.sendEvent(FillColorEvent)
    }
}

/**
 * The find-next booster (a hint): with unlimited hints or one left, one is used (counted for the
 * game and the statistics) and the scene shows a shape of the selected colour not coloured yet;
 * with none left the no-hints offer opens with the rewarded video's hints.
 */
class FindNextShapeTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneAction() {
    override suspend fun invoke() = with(interactor) {
        val unlimited = state.get().unlimitedHintsEnabled
        if (!unlimited && inventoryInteractor.inventoryFlow.first().hintsCount.value <= 0) {
            val config = remoteConfigRepository.getCurrentCached()
            bonusRewardedPopupManager.showNoHintsDialog(state.get().toCurrentGameInfo(), config.rewardedVideoHintsPerView)
            return@with
        }
        if (!unlimited) inventoryInteractor.decrementHintsCount()
        incrementHintUsedCount()
        gameEventsProducer.sendEvent(ShowUncoloredShapeEvent(magnifierZoomReset = false))
    }
}

/** The bucket's animation finished: the palette may be used again. */
class BoosterAnimationFinishedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) {
        if (!interactor.gameIsEndingFlow.value) interactor.colorSelectionEnabledFlow.value = true
    }
}

/** One more bucket used in this game: in the state, the picture's play data and the statistics. */
class IncrementBucketUsedCountTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        state.update { it.copyInner(bucketsUsedCount = BucketsUsedCount(it.bucketsUsedCount.value + 1)) }
        gamePlayDataRepository.onBucketUsed(state.get().imageId)
        statisticsRepository.increaseBucketsUsedCount()
        Unit
    }
}

/** One more hint used in this game: in the state, the picture's play data and the statistics. */
class IncrementHintUsedCountTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        state.update { it.copyInner(hintsUsedCount = HintsUsedCount(it.hintsUsedCount.value + 1)) }
        gamePlayDataRepository.onHintUsed(state.get().imageId)
        statisticsRepository.increaseHintsUsedCount()
        Unit
    }
}

/** One more colour change in this game: in the state and the picture's play data. */
class IncrementColorChangedCountTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        state.update { it.copyInner(colorChangedCount = ColorChangedCount(it.colorChangedCount.value + 1)) }
        gamePlayDataRepository.incrementColorChangedCount(state.get().imageId)
    }
}

/**
 * The scene's taps on a shape of another colour: each is counted (the game's mis-taps and the app's
 * incorrect colourings) and the app's running count of incorrect colourings goes out.
 */
class IncorrectColoringSourceTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = with(interactor) {
        uiEventsFlow.filterIsInstance<UnmatchedTapEvent>().onEach {
            state.update { it.copyInner(misTapCount = com.garvolor.colorbynumber.domain.model.MisTapCount(it.misTapCount.value + 1)) }
            gamePlayDataRepository.incrementMisTapCount(state.get().imageId)
        }.collect { collector.emit(gameSceneRepository.incrementAndGetShapeIncorrectlyColored()) }
    }
}

/** The id of the picture whose play time is being saved (read on the main thread). */
class PlayTimeImageIdTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val elapsed: com.garvolor.common.time.Duration,
    private val continuation: Continuation<*>?,
) : SceneTask<ImageId>() {
    override suspend fun run(scope: CoroutineScope): ImageId {
        interactor.audioAdInteractor.onGamePlayTimeTick(elapsed)
        return interactor.state.get().imageId
    }
}

/**
 * The scene's buttons: each tap on the bucket asks for the bucket
 * ([GameSceneLibgdxFragmentInteractor.onFillColorClicked]), each tap on the find button for a shape
 * to find ([GameSceneLibgdxFragmentInteractor.onFindNextShapeClicked]), a background picked on the
 * panel is the game's new background ([GameSceneLibgdxFragmentInteractor.onShapeBackgroundSelected]).
 * The back, music, colouring-mode and numbers buttons go to the interactor's back, music toggle, mode
 * change and numbers switch. The bucket's shapes done animating
 * ([GameSceneLibgdxFragmentInteractor.onBoosterAnimationFinished]) let the palette be used again.
 */
class SceneClicksObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        uiEventsFlow.collect { event ->
            when (event) {
                com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterBucketClickedEvent -> onFillColorClicked()
                com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterFindClickedEvent -> onFindNextShapeClicked()
                is com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeBackgroundClickedEvent ->
                    onShapeBackgroundSelected(event.background)
                com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BackClickedEvent -> onBackPressed()
                is AllShapesColoredEvent -> if (event.isBucket) onBoosterAnimationFinished()
                com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.MusicClickedEvent -> onMusicButtonClicked()
                is com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ColoringModeClickedEvent ->
                    onGameColoringModeChanged(event.mode)
                is com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.NumbersVisibleClickedEvent ->
                    onNumbersVisibleChanged(event.visible)
            }
        }
    }
}
