package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataUi
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.FontPathsUpdatedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventListener
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UiEvent
import com.garvolor.colorbynumber.navigation.screens.AdBreakScreen
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.game_scope_libgdx.toGameDataUi
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

// What a scene does differently when it is restored (its view and libGDX scene made again after a
// configuration change or the process' return), and the scene's callbacks.

/** The scene's UI events from the libGDX scene, into the interactor's event flow. */
class UiEventListener(private val interactor: GameSceneLibgdxFragmentInteractor) : IUiEventListener {
    override fun onEvent(gameEvent: UiEvent) {
        if (!interactor.uiEventsFlow.tryEmit(gameEvent)) {
            com.garvolor.logger.Logger.log("GameScene, ui event dropped: $gameEvent")
        }
    }
}

/**
 * The interactor's plain callbacks, named by [id]: 0 the in-game audio ad starts (the music pauses),
 * 1 it ended (the music goes on), 2 the game's snapshot for the bonus offers.
 */
class InteractorCallback<T>(private val interactor: GameSceneLibgdxFragmentInteractor, private val id: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (id) {
        0 -> interactor.audioInteractor.pauseBackgroundMusic() as T
        1 -> interactor.playGameSceneBackgroundMusic() as T
        2 -> interactor.state.get().toCurrentGameInfo() as T
        else -> throw IllegalArgumentException("callback $id")
    }
}

/** The continue-colouring offer's save of the play time before the scene is left for it. */
class ContinueColoringCallback(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = interactor.savePlayTime()
}

/** Runs first, in the caller: a restored scene keeps its lock screen until its game goes on. */
class UndispatchedRestoreTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        gameIsEndingFlow.value = false
        isLockScreenVisibleFlow.value = true
        if (restored) playTimeStateFlow.value = GameSceneLibgdxFragmentInteractor.PlayTimeState.Initialized(state.get().totalPlayTime)
    }
}

/** A new (not restored) scene starts the in-game audio ads. */
class RestoreAwareAudioTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) {
        if (!restored) interactor.audioAdInteractor.init()
    }
}

/**
 * The select-colour hint's reminder: each time it is scheduled, the hint shows again after the
 * remote config's idle time unless a newer schedule or a cancel came first.
 */
class RestoreAwareHintsTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        paletteHintReminderFlow.collectLatest { scheduled ->
            if (!scheduled) return@collectLatest
            delay(remoteConfigRepository.getCurrentCached().hintPromotionOnIdleTime)
            showPaletteHintIfPossible()
        }
    }
}

/** A restored scene's palette colour chosen before is the last chosen colour again. */
class RestoreAwarePaletteTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        val action = state.get().selectedPaletteAction
        if (restored && action is PaletteColorAction) lastSelectedColorFlow.emit(action.selectedPaletteColorNumber.value)
    }
}

/** A new scene shows the picture's preview first (a restored one was shown already). */
class RestoreAwarePreviewTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        if (restored && state.get().isPreviewShown) return@with
        if (gameDataProviderDomain.isGameDataInitialized) previewEventsFlow.emit(gameDataProviderDomain.gameDataPreview)
    }
}

/** No banner over a new scene until one is placed (a restored scene keeps the one it had). */
class RestoreAwareBannerTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) {
        if (!restored || interactor.bannerHeightFlow.replayCache.isEmpty()) interactor.bannerHeightFlow.emit(0)
    }
}

/** The pinch hint after repeated wrong taps, for as long as the scene runs. */
class RestoreAwarePinchTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = interactor.showPinchHintOnIncorrectColoring().collect {}
}

/** The fonts the scene finds are kept for its next start. */
class RestoreAwareFontTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        uiEventsFlow.filterIsInstance<FontPathsUpdatedEvent>().collect { onFontFound(it.fontsPaths) }
    }
}

/** A new scene reads its colouring mode from the settings into its state (a restored one has it). */
class RestoreAwareColoringTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) {
        interactor.getCurrentGameColoringMode()
    }
}

/** A new picture's play counters start from zero in its stored play data. */
class IoSceneTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        if (state.get().startedFromNew && !state.get().isGameStatsInitialized) {
            gamePlayDataRepository.setStartedFromNewValues(state.get().imageId)
        }
    }
}

/** The palette's first data, from the game data and the state's selection. */
class ComputationPaletteTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        if (!gameDataProviderDomain.isGameDataInitialized) return@with
        paletteDataUiFlow.emit(gameDataProviderDomain.gameDataPreview.toGameDataUi(state.get().selectedPaletteAction))
    }
}

/** The state's progress follows the game data the scene colours (a picture continued from before). */
class ComputationSceneTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        val data: GameDataUi = paletteDataUiFlow.first()
        state.update { it.copyInner(coloredShapes = com.garvolor.colorbynumber.domain.model.ColoredShapes(data.coloredCount)) }
    }
}

/** Once the preview is gone the game's progress is reported for its start. */
class ComputationPreviewTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        gameSceneReadyToShowFlow.first()
        sendGameProgress()
    }
}

/** The scene is made again for a configuration change: its play time so far is saved. */
class ChangingConfigurationsTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = interactor.savePlayTime()
}

/** The scene's view is gone: its status, and the picture's preview with its progress. */
class DestroyViewTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        viewStateFlow.value = ViewStatusDestroyed
        if (state.get().isGameStarted && !gameIsEndingFlow.value) updatePreview()
    }
}

/**
 * The in-game interval interstitial's results (the ad break the scene opened shows it, under the ad
 * break's key): any result ends the scene's wait for it, one shown starts the in-game interval again.
 */
class InterstitialObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        interstitialInteractor.getInGameIntervalFlow(AdBreakScreen.KEY.value, awaitInterstitialResultFlow.value)
            .collect {
                awaitInterstitialResultFlow.value = false
                resetInterstitialInGameIntervalTimeSpentIfAdShown(it)
            }
    }
}

/** The game's source decides where its exits lead: a game from an event keeps the event's pictures. */
class GameSourceObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) {
        com.garvolor.logger.Logger.log("GameScene, game source: ${interactor.state.get().gameSource}")
    }
}

/** The scene's part of the user's benefits: unlimited buckets given now enable the bucket. */
class UserBenefitsSceneTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
    private val userBenefitsFlow: Flow<Boolean>,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        userBenefitsFlow.filter { it }.collect {
            if (!gameIsEndingFlow.value && !isLockScreenVisibleFlow.value) fillColorEnabledFlow.value = true
        }
    }
}

/** The app's part of the user's benefits: unlimited buckets given are kept in the app's settings. */
class UserBenefitsApplicationTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
    private val userBenefitsFlow: Flow<Boolean>,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        userBenefitsFlow.distinctUntilChanged().filter { it }.first()
        appSettingsRepository.setUnlimitedBucketsEnabled(true)
        Unit
    }
}

/** The app's running count of incorrect colourings, from the scene's wrong taps. */
class IncorrectColoringFlow(private val source: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { if (it is Int) collector.emit(it) }
    }
}

/**
 * The pinch hint: shown after every third incorrect colouring while the player has not zoomed in
 * this game, then hidden again after a while.
 */
class PinchHintTransform(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
) : suspend (FlowCollector<Any?>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, count: Int) = with(interactor) {
        if (count % PINCH_HINT_EVERY != 0 || state.get().zoomCount.value > 0) return@with
        showPinchHintFlow.value = true
        collector.emit(count)
        delay(PINCH_HINT_SHOWN_MS)
        showPinchHintFlow.value = false
    }

    private companion object {
        const val PINCH_HINT_EVERY = 3
        const val PINCH_HINT_SHOWN_MS = 3_000L
    }
}

/** The result of an interstitial as the scene names it. */
typealias AdShowResult = INativeInterstitialInteractor.Result
