package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterBucketStateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterFindStateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameReadyToStartEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.MusicToggleEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.NumbersVisibleEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.SceneInitializedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.SceneStateEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.SetBoardPositionEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShapeBackgroundSelectedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ShowUiEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.TutorialCompletedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.TutorialEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.ZoomEndEvent
import com.garvolor.colorbynumber.domain.interactor.SettingsSourceScreen
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.HintsState
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.SoundSettings
import com.garvolor.colorbynumber.domain.model.mergeWithDefault
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigModel
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.common.time.Duration
import com.garvolor.logger.Logger
import com.garvolor.vbplugin.domain.core.apis.Statistics
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

// The scene's start and its running observers: the scene's own state sent to the libGDX scene,
// the preview, the game's start, boosters, hints offer, play time, settings and the app's state.

/** The scene opened: the screen is kept on and the scene's opening is counted. */
class GameSceneStartTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        keepScreenOnInteractor.onGameSceneOpened()
        gameSceneRepository.incrementAndGetGameSceneOpened()
        statisticsRepository.incrementGameSceneOpenedCount()
        Unit
    }
}

/** The scene's music starts (on the main thread, where the player runs). */
class MainThreadStartTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = interactor.playGameSceneBackgroundMusic()
}

/**
 * The scene's own reports besides colouring: a zoom counted (the game's and the app's first zoom)
 * and the libGDX scene's set-up passed on to whom waits for it.
 */
class GameEventsCollectTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        uiEventsFlow.collect { event ->
            when (event) {
                ZoomEndEvent -> {
                    state.update { it.copyInner(zoomCount = ZoomCount(it.zoomCount.value + 1)) }
                    gamePlayDataRepository.incrementZoomCount(state.get().imageId)
                    appSettingsRepository.setZoomUsed()
                }
                SceneInitializedEvent -> sceneEventsFlow.emit(event)
            }
        }
    }
}

/**
 * Each time the libGDX scene is (re)initialised, it gets the scene's last state, boosters and music again
 * (a restored scene's new libGDX scene starts empty).
 */
class RestoreAwareEventsTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        sceneEventsFlow.collect {
            (sceneReplayFlow.replayCache + hintsReplayFlow.replayCache + bucketsReplayFlow.replayCache + musicReplayFlow.replayCache).forEach { gameEventsProducer.sendEvent(it as GameEvent) }
        }
    }
}

/** Every scene, booster or music state is sent to the libGDX scene (and kept for its next set-up). */
class BoosterObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        merge(sceneReplayFlow, hintsReplayFlow, bucketsReplayFlow, musicReplayFlow).collect { gameEventsProducer.sendEvent(it as GameEvent) }
    }
}

/** A restored scene whose preview was shown already is shown at once, without the preview. */
class RestoreAwareUiTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        if (restored && state.get().isPreviewShown) {
            gameSceneReadyToShowFlow.emit(Unit)
        }
    }
}

/**
 * A restored game already started goes on once its libGDX scene is set up again: its buttons show,
 * the game may go on and the palette works.
 */
class RestoreAwareSceneTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        if (!restored || !state.get().isGameStarted) return@with
        sceneEventsFlow.first()
        startGameOnScene()
    }
}

/** The game's start on the scene: the lock over it goes, its buttons and chosen background show, the board takes taps and the palette works. */
internal suspend fun GameSceneLibgdxFragmentInteractor.startGameOnScene() {
    isLockScreenVisibleFlow.value = false
    colorSelectionEnabledFlow.value = true
    fillColorEnabledFlow.value = true
    // The buttons show as the scene's state allows (the switchers only where it shows them): the state
    // goes first, since one sent before the scene listened reaches it only at its set-up, maybe after.
    gameEventsProducer.sendEvent(sceneReplayFlow.first() as GameEvent)
    // The chosen background (the served one when none is) goes to the game data, the board and the panel.
    gameEventsProducer.sendEvent(ShapeBackgroundSelectedEvent(appSettingsInteractor.getSelectedShapesBackground().selectedShapesBackground))
    gameEventsProducer.sendEvent(ShowUiEvent)
    // The board's readiness after the state, whose colouring mode it is for (the brush waits for it).
    onPreviewGone()
    gameEventsProducer.sendEvent(GameReadyToStartEvent)
    if (viewStateFlow.value == ViewStatusReady) viewStateFlow.value = ViewStatusStarted
}

/** The game data the scene colours is ready: the screen may build the scene. */
class MainThreadSceneTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        if (gameDataProviderDomain.isGameDataInitialized) {
            gameDataReadyFlow.emit(Unit)
        } else {
            Logger.log("GameScene, no game data")
        }
    }
}

/** The game's stats are taken from the picture's stored play data once the inventory is known. */
class InventoryObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = interactor.setupGameStats()
}

/**
 * The find-next booster's state from the hints left: a count, get-more when none are left, or
 * unlimited when this game has unlimited hints.
 */
class HintsObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        inventoryInteractor.inventoryFlow.map { inventory ->
            boosterState(state.get().unlimitedHintsEnabled, inventory.hintsCount.value)
        }.distinctUntilChanged().collect { hintsReplayFlow.emit(BoosterFindStateEvent(toGameState(it))) }
    }
}

/**
 * The bucket booster's state from the buckets left: a count, get-more when none are left, or
 * unlimited when the user's benefits or this game give unlimited buckets.
 */
class BucketsObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        combine(inventoryInteractor.inventoryFlow, userBenefitsInteractor.userBenefitsFlow) { inventory: Inventory, benefits: IUserBenefitsModel ->
            boosterState(benefits.isUnlimitedBucketsEnabled || state.get().unlimitedBucketsEnabled, inventory.bucketsCount.value)
        }.distinctUntilChanged().collect { bucketsReplayFlow.emit(BoosterBucketStateEvent(toGameState(it))) }
    }
}

internal fun boosterState(unlimited: Boolean, count: Int): BoosterState = when {
    unlimited -> BoosterStateFinished
    count <= 0 -> BoosterStateActive
    else -> BoosterState.Counted(count)
}

/** The palette's data as the scene last reported it, kept in the state's selected palette action. */
class PaletteObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        paletteDataUiFlow.collect { data -> state.update { it.copyInner(selectedPaletteAction = data.selectedPaletteAction) } }
    }
}

/** The scene's preview events are kept for the screen (the last one replayed to a new view). */
class PreviewObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        previewEventsFlow.collect { previewStateFlow.emit(it) }
    }
}

/** The preview lies at [pos]: the board takes that place and the scene is shown. */
class PreviewReadyTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val pos: RectF,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        gameEventsProducer.sendEvent(SetBoardPositionEvent(pos))
        state.update { it.copyInner(isPreviewShown = true) }
        gameSceneReadyToShowFlow.emit(Unit)
    }
}

/** No preview shown: the scene is shown as it is. */
class PreviewSkippedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        state.update { it.copyInner(isPreviewShown = true) }
        gameSceneReadyToShowFlow.emit(Unit)
    }
}

/**
 * The game starts once the scene is shown: the state records it, the game starts on the scene
 * and the start tracker and the audio ads are told (a restored started game is left to
 * [RestoreAwareSceneTask]).
 */
class RestoreAwareGameOpenTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val restored: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        if (restored && state.get().isGameStarted) return@with
        val startTime = dateTimeProvider.deviceElapsedTime
        gameSceneReadyToShowFlow.first()
        state.update { it.copyInner(isGameStarted = true) }
        startGameOnScene()
        gameStartTrackerInteractor.onGameSceneReady(state.get().imageId, dateTimeProvider.deviceElapsedTime - startTime)
        gameOpened(getCurrentGameColoringMode())
        audioAdInteractor.onGameStarted(remoteConfigRepository.getCurrentCached().audioAdsEnabled)
    }
}

/**
 * The play time: measured while the scene's view is resumed and the game started, saved when the
 * view pauses; each second of play (a tick) counts the in-game interval and opens the ad break
 * once it has passed.
 */
class PlayTimeObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        val stored = imageRepository.getImagePlayTime(state.get().imageId)
        playTimeStateFlow.value = GameSceneLibgdxFragmentInteractor.PlayTimeState.Initialized(stored)
        combine(isViewResumedFlow, gameSceneReadyToShowFlow.map { true }) { resumed, _ -> resumed }
            .distinctUntilChanged()
            .collectLatest { resumed ->
                val total = currentTotalPlayTime() ?: stored
                if (resumed) {
                    playTimeStateFlow.value = GameSceneLibgdxFragmentInteractor.PlayTimeState.InProgress(dateTimeProvider.deviceElapsedTime, total)
                    // Each second of play counts the in-game interval; the pause cancels the ticks.
                    var mark = dateTimeProvider.deviceElapsedTime
                    while (true) {
                        delay(PLAY_TIME_TICK_MS)
                        val now = dateTimeProvider.deviceElapsedTime
                        interstitialInGameIntervalTimeSpent = interstitialInGameIntervalTimeSpent.plus(now.minus(mark))
                        mark = now
                        showAdBreakIfInGameIntervalPassed()
                    }
                } else {
                    savePlayTime()
                    playTimeStateFlow.value = GameSceneLibgdxFragmentInteractor.PlayTimeState.Stopped(currentTotalPlayTime() ?: total)
                }
            }
    }

    private companion object {
        const val PLAY_TIME_TICK_MS = 1_000L
    }
}

/** The scene's screen paused: the picture's preview is renewed with its progress. */
class LifecycleObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        fragmentLifecycle.resumedStateFlow.filter { !it }.collect {
            if (state.get().isGameStarted) updatePreview()
        }
    }
}

/**
 * The app went to the background: the time is kept in the state and the play time saved. Back in
 * the foreground after longer than the remote config's goesForegroundTimeInBackgroundPausePopup, a
 * game going on opens the pause popup by itself when the config has the popup on.
 */
class AppStateObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        appStateInteractor.isForegroundFlow.distinctUntilChanged().collect { foreground ->
            val since = state.get().timeGoesToBackground
            if (!foreground) {
                state.update { it.copyInner(timeGoesToBackground = dateTimeProvider.currentTime) }
                savePlayTime()
            } else if (since != null && state.get().isGameStarted && !shouldExitFlow.value) {
                val config = remoteConfigRepository.getCurrentCached()
                if (config.pausePopupEnabled &&
                    dateTimeProvider.currentTime - since > config.goesForegroundTimeInBackgroundPausePopup.milliseconds
                ) {
                    openPausePopup(automatically = true)
                }
            }
        }
    }
}

/** The get-hints offer as the screen shows it: inactive while disabled, filling up in its cooldown. */
class ShowGetHintsObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        getHintsInteractor.getHintsState.collect { hintsState ->
            showGetHintsFlow.value = when (hintsState) {
                HintsState.DISABLED -> GetHintsInactive
                HintsState.COOLDOWN -> {
                    val config = remoteConfigRepository.getCurrentCached()
                    GetHintsState.Progress(
                        config.rewardedLimitedHintsPerView,
                        0,
                        config.hintPromotionOnIdleTime.toInt(),
                        dateTimeProvider.currentTime,
                    )
                }
            }
        }
    }
}

/** The get-hints offer taken: the hints' rewarded ad is asked for and the offer closes. */
class GetHintsClickedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneAction() {
    override suspend fun invoke() = with(interactor) {
        getHintsInteractor.onGetHintsClicked()
    }
}

/** The sound settings: the scene's sounds follow them and its music switch shows the music's. */
class SettingsObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        settingsRepository.updates.collect { settings ->
            val (sounds, music) = soundsAndMusic(settings)
            audioInteractor.setMuteSfx(!sounds)
            musicReplayFlow.emit(MusicToggleEvent(music))
        }
    }
}

/** The sounds and the music as set, the remote config's defaults for what the player never set. */
internal suspend fun GameSceneLibgdxFragmentInteractor.soundsAndMusic(settings: SoundSettings): Pair<Boolean, Boolean> {
    val config = remoteConfigRepository.getCurrentCached()
    return mergeWithDefault(settings.soundsEnabled, config.settingsSoundDefaultV2) to
        mergeWithDefault(settings.musicEnabled, config.settingsMusicDefaultV2)
}

/** The music switch: the music setting flips, the music plays or pauses and the switch shows it. */
class MusicButtonClickedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        val enabled = !soundsAndMusic(settingsRepository.getCurrent()).second
        settingsRepository.setMusicEnabled(enabled)
        if (enabled) playGameSceneBackgroundMusic() else audioInteractor.pauseBackgroundMusic()
        gameEventsProducer.sendEvent(MusicToggleEvent(enabled))
    }
}

/** The numbers switch: kept in the settings and shown on the scene. */
class NumbersVisibleChangedTask(
    private val continuation: Continuation<*>?,
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val visible: Boolean,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        appSettingsRepository.setNumbersVisible(visible)
        gameEventsProducer.sendEvent(NumbersVisibleEvent(visible))
    }
}

/** The highlighted shapes' background chosen: kept in the settings (reported) and shown on the scene. */
class ShapeBackgroundSelectedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val background: HighlightedShapesBackground,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        appSettingsInteractor.setSelectedShapeBackground(background, SettingsSourceScreen.Settings)
        gameEventsProducer.sendEvent(ShapeBackgroundSelectedEvent(background))
    }
}

/** The colouring mode switched on the scene: kept in the settings (reported) and in the state. */
class GameColoringModeChangedTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val mode: GameColoringMode,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        appSettingsInteractor.setBrushColoringModeActivated(mode is GameColoringMode.Brush, SettingsSourceScreen.Settings)
        state.update(ColoringModeStateUpdate(mode, 0))
    }
}

/** The fonts the scene found are kept for its next start. */
class FontFoundTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val fonts: List<*>,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) {
        interactor.appSettingsRepository.updateGdxSelectedFonts(fonts.filterIsInstance<FontPath>())
    }
}

/**
 * The long-tap tutorial shown by the scene: while it shows, the palette and boosters rest (its
 * start reported once per game); completed, they work again.
 */
class TutorialObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        uiEventsFlow.collect { event ->
            when (event) {
                is TutorialEvent -> if (event.show) {
                    val report = !state.get().longTapEventSent
                    state.update { it.copyInner(longTapEventSent = true) }
                    onLongTapTutorialActivated(report)
                }
                is TutorialCompletedEvent -> onLongTapTutorialCompleted(event.duration)
            }
        }
    }
}

/** The scene's remote settings it uses: good-eye time, tutorials, the numbers switch, hints. */
data class SceneRemoteConfig(
    val goodEyeSeconds: com.garvolor.common.time.TimeOutSeconds,
    val tutorials: List<com.garvolor.colorbynumber.domain.model.TutorialItem>,
    val showNumbersSwitcher: Boolean,
    val loadingHintsEnabled: Boolean,
)

/** The remote config's updates as the scene's settings. */
class RemoteConfigMappedFlow(private val updates: Flow<IRemoteConfigModel>) : Flow<SceneRemoteConfig> {
    override suspend fun collect(collector: FlowCollector<SceneRemoteConfig>) {
        updates.map { SceneRemoteConfig(it.goodEyeSeconds, it.tutorials, it.showNumbersSwitcher, it.loadingHintsEnabled) }.collect(collector)
    }
}

/** The SDK's statistics as the pictures completed so far. */
class StatisticsMappedFlow(private val statistics: Flow<Statistics>) : Flow<PictureCompletedCount> {
    override suspend fun collect(collector: FlowCollector<PictureCompletedCount>) {
        statistics.map { it.gamesCompleted }.collect(collector)
    }
}

/** The user's benefits as the scene uses them: unlimited buckets. */
class UserBenefitsMappedFlow(private val benefits: Flow<IUserBenefitsModel>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        benefits.map { it.isUnlimitedBucketsEnabled }.collect(collector)
    }
}

/** What the scene's state is built from: the user's benefits, the remote settings and the pictures completed. */
data class SceneCombinedState(
    val userBenefits: IUserBenefitsModel,
    val config: SceneRemoteConfig,
    val gamesCompleted: PictureCompletedCount,
)

/** Combines the three sources of [SceneCombinedState]. */
class BenefitsConfigStatisticsCombiner(
    private val id: Int,
    private val continuation: Continuation<*>?,
) : suspend (IUserBenefitsModel, SceneRemoteConfig, PictureCompletedCount) -> SceneCombinedState? {
    override suspend fun invoke(benefits: IUserBenefitsModel, config: SceneRemoteConfig, completed: PictureCompletedCount): SceneCombinedState? =
        SceneCombinedState(benefits, config, completed)
}

/**
 * The scene's state for the libGDX scene, made again from each combined state with the app's and
 * the sound settings: colouring mode, numbers, switchers, backgrounds, fonts, good-eye, palette,
 * tutorials and sounds.
 */
class CombinedStateSceneTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
    private val combinedStateFlow: Flow<SceneCombinedState>,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        combinedStateFlow.collect { combined ->
            val appSettings = appSettingsRepository.getCached()
            val gameState = state.get()
            sceneReplayFlow.emit(
                SceneStateEvent(
                    gameColoringMode = getCurrentGameColoringMode(),
                    isChangeNumbersEnabled = combined.config.showNumbersSwitcher,
                    isNumbersVisible = appSettings.isNumbersVisible,
                    isGameSwitchersVisible = appSettings.isGameSwitchersVisible,
                    availableBackgrounds = appSettingsInteractor.getAvailableBackgrounds(),
                    fontsPaths = appSettings.fontsPaths,
                    goodEyeSeconds = combined.config.goodEyeSeconds,
                    goodEyeRewardCount = gameState.goodEyeRewardCount,
                    selectedPaletteAction = gameState.selectedPaletteAction,
                    autoSelectColor = gameState.autoSelectColor,
                    tutorials = combined.config.tutorials,
                    hasAnyLongTaps = gamePlayDataRepository.hasAnyLongTaps().getOrDefault(false),
                    gamesCompletedCount = combined.gamesCompleted,
                    isImageStartedFromInProgress = !gameState.startedFromNew,
                    longClickTimeout = gameState.longClickTimeout,
                    soundsEnabled = soundsAndMusic(settingsRepository.getCurrent()).first,
                ),
            )
        }
    }
}

/** The select-colour hint is offered when the remote settings allow the scene's hints. */
class CombinedStateObserverTask(
    private val interactor: GameSceneLibgdxFragmentInteractor,
    private val continuation: Continuation<*>?,
    private val combinedStateFlow: Flow<SceneCombinedState>,
) : SceneTask<Unit>() {
    override suspend fun run(scope: CoroutineScope) = with(interactor) {
        combinedStateFlow.collect { canShowPaletteHintFlow.emit(it.config.loadingHintsEnabled) }
    }
}
