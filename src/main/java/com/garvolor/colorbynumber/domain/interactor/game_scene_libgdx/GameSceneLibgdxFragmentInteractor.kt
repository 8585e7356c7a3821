/*
 * Runs the domain side of the libGDX coloring scene, keeping the game's counters and flags in the
 * held IStateHolder<GameSceneState> and its live signals in the MutableStateFlow and
 * MutableSharedFlow fields. init launches many observer and restore-aware tasks, mostly on the
 * fragment's coroutine scope and a few on applicationScope, and passes `this` so they can read and
 * write those fields. UI callbacks first check gate flows such as colorSelectionEnabledFlow,
 * shouldExitFlow and isLockScreenVisibleFlow, then hand the work to a task, usually on the
 * main-immediate dispatcher. Play time, preview, progress and analytics helpers are called from
 * those tasks. Every exit path goes through handleExit, which marks shouldExitFlow, reports the
 * finish once, saves preview and game state and launches the exit task for the action.
 * onViewCreated accepts only the Idle or Destroyed view status and throws on any other.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakResultInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.AdShowResult
import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.isUnlimitedBucketsEnabled
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GetHintsInteractor
import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameColoringMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.TotalShapes
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameStateFlagUpdate
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameStateUpdate
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi as CoreAdsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi as CoreGameApi
import com.garvolor.vbplugin.domain.core.apis.LevelNumber
import com.garvolor.colorbynumber.domain.utils.IAdPosition
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.imageId
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction as ColorSelectedPaletteAction
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData as GameDataPreview
import com.garvolor.colorbynumber.domain.utils.IBonusRewardedPopupManager
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataUi as PaletteData
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.FinishAmountEvent as FillAmount
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.FinishAllMinusOneEvent as FinishAll
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoosterState as GameState
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.Ad as GameStateActive
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.InactiveState as GameStateDisabled
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.Infinity as GameStateFinished
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.None as GameStateNone
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.BoardReadyEvent as PreviewGone
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.AppStateObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BackExitTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BackPressedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BenefitsConfigStatisticsCombiner
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BoosterAnimationFinishedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BoosterObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BoosterStateActive
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BoosterStateDisabled
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BoosterStateFinished
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BoosterStateNone
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BucketsObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ChangingConfigurationsTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ColorChangeObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ColorSelectedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ColorUnselectedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ColoringModeStateUpdate
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.CombinedStateObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.CompletedImageCover
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.CompletedImageTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ComputationPaletteTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ComputationPreviewTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ComputationSceneTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ContinueColoringCallback
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ExitAction
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ExitActionBack
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ExitActionMenu
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ExitActionNext
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ExitActionPopped
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ExitActionShare
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ExitActionTargetImageReady
import com.garvolor.colorbynumber.domain.model.GameExitSource as ExitSource
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.FillColorTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.FindNextShapeTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.FinishGameIoTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.FontFoundTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameColoringModeChangedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameEndObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameEventsCollectTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameSceneStartTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneState as GameSceneState
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameSourceObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GetHintsClickedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GetHintsInactive
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.HintsObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentAnalyticsInteractor as IGameSceneFragmentAnalytics
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentRouter as IGameSceneRouter
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IncorrectColoringFlow
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IncorrectColoringSourceTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IncrementBucketUsedCountTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IncrementColorChangedCountTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IncrementHintUsedCountTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.InteractorCallback
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.InterstitialObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.InventoryObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IoSceneTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.LayoutInitFailedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.LifecycleObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.MainThreadSceneTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.MainThreadStartTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.MenuExitTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.MusicButtonClickedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.NextExitTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.NumbersVisibleChangedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.PaletteObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.PaletteTouchedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.PinchHintTransform
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.PlayTimeImageIdTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.PlayTimeObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.PreviewObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.PreviewReadyTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.PreviewSkippedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ProgressObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RemoteConfigMappedFlow
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ReportGameFinishTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwareAudioTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwareBannerTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwareColoringTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwareEventsTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwareFontTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwareHintsTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwarePaletteTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwarePinchTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwarePreviewTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwareSceneTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.RestoreAwareUiTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.SaveColoringStepTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.SaveGameStateTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.SavePreviewTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.SettingsObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ShapeBackgroundSelectedTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ShapeColoredObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ShareExitTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.ShowGetHintsObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.StatisticsMappedFlow
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.TargetImageReadyExitTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.TutorialObserverTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.UiEventListener
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.UserBenefitsApplicationTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.UserBenefitsMappedFlow
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.UserBenefitsSceneTask
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.toCurrentGameInfo
import com.garvolor.colorbynumber.domain.image_maker_gdx.ICompletedImageMaker
import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker
import com.garvolor.colorbynumber.domain.interactor.BackgroundMusicType
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameStartTrackerInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IKeepScreenOnInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.logger.LogTag as IssueKey
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IGameSceneRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.BucketCountStateUpdate
import com.garvolor.common.mvvm.base.interactor.State as IStateHolder
import com.garvolor.common.time.Duration as TimeSpan

/**
 * Nearly every dependency is a public val, so each task that receives this interactor can reach
 * it. deviceInfoTracker and contentTypeRepository are plain constructor parameters and are not
 * kept as properties, so nothing can reach them after construction.
 */
class GameSceneLibgdxFragmentInteractor @Inject constructor(
    val applicationScope: IApplicationScope,
    val dispatchers: IDispatchers,
    val state: IStateHolder<GameSceneState>,
    val router: IGameSceneRouter,
    val params: IFragmentInteractorParams,
    val fragmentLifecycle: IFragmentLifecycle,
    val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    val gameSceneLibgdxFragmentAnalyticsInteractor: IGameSceneFragmentAnalytics,
    val gameEventsProducer: IGameEventsProducer,
    val uiEventsProvider: IUiEventsProvider,
    val gameDataProviderDomain: IGameDataProviderDomain,
    val userBenefitsInteractor: IUserBenefitsInteractor,
    val remoteConfigRepository: IRemoteConfigRepository,
    val popupInteractor: IPopupInteractor,
    val getHintsInteractor: GetHintsInteractor,
    val imageRepository: IImageRepository,
    val inventoryInteractor: IInventoryInteractor,
    val analyticsInteractor: IAnalyticsInteractor,
    val gamePlayDataRepository: IGamePlayDataRepository,
    val bonusRewardedPopupManager: IBonusRewardedPopupManager,
    val audioInteractor: IAudioInteractor,
    val vibrationInteractor: IVibrationInteractor,
    val appStateInteractor: IAppStateInteractor,
    val dateTimeProvider: IDateTimeProvider,
    val adBreakResultInteractor: IAdBreakResultInteractor,
    val completedImageMaker: ICompletedImageMaker,
    val gameSceneOpenContinueColoringInteractor: GameSceneOpenContinueColoringInteractor,
    val settingsRepository: ISettingsRepository,
    val settingsAnalyticsInteractor: ISettingsAnalyticsInteractor,
    val appSettingsRepository: IAppSettingsRepository,
    val gameSceneRepository: IGameSceneRepository,
    val coreAdsApi: CoreAdsApi,
    val coreGameApi: CoreGameApi,
    val gameAnalyticsInteractor: IGameAnalyticsInteractor,
    val interstitialInteractor: IInterstitialInteractor,
    val deviceService: IDeviceService,
    val previewImageMaker: IPreviewImageMaker,
    val categoryRepository: ICategoryRepository,
    val statisticsRepository: IStatisticsRepository,
    deviceInfoTracker: IDeviceInfoTracker,
    val imageInteractor: ImageInteractor,
    val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
    val keepScreenOnInteractor: IKeepScreenOnInteractor,
    val gameStartTrackerInteractor: IGameStartTrackerInteractor,
    val systemClockProvider: ISystemClockProvider,
    val audioAdInteractor: IAudioAdInteractor,
    val gameSceneRecommendationInteractor: GameSceneRecommendationInteractor,
    val appSettingsInteractor: IAppSettingsInteractor,
    contentTypeRepository: IContentTypeRepository,
) : IGameSceneLibgdxFragmentInteractor {
    // Local time of the last select-color hint shown by showPaletteHintIfPossible; null means no
    // hint counts as recent. It is cleared when a color is already selected, when a hint is
    // skipped by the 3-second rule, and by onPaletteTouched, so the next hint attempt is never
    // suppressed after any of these.
    var lastSelectColorHintTime: LocalDateTime? = null

    // Lifecycle of the scene's view. It starts Idle, and onViewCreated moves it to Ready from Idle
    // or from Destroyed. A second onViewCreated while it is Ready or Started throws
    // IllegalStateException.
    val viewStateFlow: MutableStateFlow<ViewStatus> = MutableStateFlow(ViewStatusIdle)

    // There is no replay. While collectors are subscribed, up to ten extra events can wait without
    // suspending the emitter. When nothing collects, emitted events are dropped.
    val uiEventsFlow = MutableSharedFlow<Any>(extraBufferCapacity = 10)
    // The replay of one lets showPaletteHintIfPossible read first() at any time and get the latest
    // value. Before the first emit, that call suspends.
    val canShowPaletteHintFlow = MutableSharedFlow<Boolean>(replay = 1)
    // Starts false, so color selection, palette touches, fill and find-next are all ignored until
    // something enables it. onLongTapTutorialActivated turns it off and onLongTapTutorialCompleted
    // turns it back on.
    val colorSelectionEnabledFlow = MutableStateFlow(false)
    // True means no long-tap tutorial is running. onLongTapTutorialActivated sets it false and
    // onLongTapTutorialCompleted sets it back to true. onFindNextShapeClicked acts only while it
    // is true.
    val longTapTutorialFlow = MutableStateFlow(true)
    // Third gate of onFillColorClicked, next to colorSelectionEnabledFlow and gameIsEndingFlow. It
    // starts false and is reset by both long-tap tutorial callbacks.
    val fillColorEnabledFlow = MutableStateFlow(false)
    // There is no replay or buffer, so only collectors subscribed at emit time receive the signal.
    val shapeProperlyColoredFlow = MutableSharedFlow<Unit>()
    // Replays the last selected-color value to any collector that subscribes later.
    val lastSelectedColorFlow = MutableSharedFlow<Any>(replay = 1)
    // Replays one Unit, so a collector that subscribes late still sees that a pending state was
    // signalled.
    val pendingState = MutableSharedFlow<Unit>(replay = 1)
    // A collector that subscribes later still receives the most recent scene value.
    val sceneReplayFlow = MutableSharedFlow<Any>(replay = 1)
    // one per booster and one for the music: each keeps its own last state for the scene's next set-up
    val hintsReplayFlow = MutableSharedFlow<Any>(replay = 1)
    val bucketsReplayFlow = MutableSharedFlow<Any>(replay = 1)
    val musicReplayFlow = MutableSharedFlow<Any>(replay = 1)
    // There is no replay or buffer: emit suspends until each current collector takes the event,
    // and the event is dropped if nothing is collecting.
    val sceneEventsFlow = MutableSharedFlow<Any>()
    // true is emitted by schedulePaletteHintReminder and false by cancelPaletteHintReminder. The
    // replay keeps the current request for a collector that subscribes later. Cancel uses tryEmit
    // so non-suspending code can call it.
    val paletteHintReminderFlow = MutableSharedFlow<Boolean>(replay = 1)
    // Set true just before the in-game ad break opens, and in init when the held state says an
    // interstitial result is still awaited. While it is true, showAdBreakIfInGameIntervalPassed
    // returns at once, so at most one in-game ad break is requested until this is cleared.
    val awaitInterstitialResultFlow = MutableStateFlow(false)
    // Tooltip events with no replay reach only collectors subscribed at emit time.
    val tooltipEventsFlow = MutableSharedFlow<Any>()
    // Keeps the last tooltip value for a collector that subscribes later.
    val tooltipReplayFlow = MutableSharedFlow<Any>(replay = 1)

    // One-shot guard for savePreview. The first call flips it with compareAndSet and later calls
    // return without saving. The flag is flipped even when gameIsEndingFlow is already true, so in
    // that case no preview is saved by this instance at all.
    val previewSaveStarted = AtomicBoolean(false)

    // Taken from the held state in init, counted up each second of play (PlayTimeObserverTask) and
    // reset to zero when the ad result with ordinal 1 arrives.
    var interstitialInGameIntervalTimeSpent: TimeSpan = TimeSpan.zero

    // Starts Idle. savePlayTime writes time only in the InProgress state and returns early in
    // every other state.
    val playTimeStateFlow: MutableStateFlow<PlayTimeState> = MutableStateFlow(PlayTimeStateIdle)
    // Mirrors the view's resumed state: onViewResumed sets it true and onViewPaused sets it false.
    val isViewResumedFlow = MutableStateFlow(false)
    // Handed to gameSceneRecommendationInteractor.init during init. The replay keeps its last Unit
    // for a collector that subscribes later.
    val recommendationFlow = MutableSharedFlow<Unit>(replay = 1)
    // Preview events with no replay reach only collectors subscribed at emit time.
    val previewEventsFlow = MutableSharedFlow<Any>()

    // The public flows below replay one value, so the fragment gets the latest preview, palette
    // data and ready signals even when it subscribes after they were emitted.
    override val previewStateFlow = MutableSharedFlow<Any>(replay = 1)
    override val paletteDataUiFlow = MutableSharedFlow<PaletteData>(replay = 1)
    override val gameDataReadyFlow = MutableSharedFlow<Unit>(replay = 1)
    override val gameSceneReadyToShowFlow = MutableSharedFlow<Unit>(replay = 1)

    // Starts GetHintsInactive. onGetHintsAppeared promotes a Progress value to Active.
    override val showGetHintsFlow: MutableStateFlow<GetHintsState> = MutableStateFlow(GetHintsInactive)

    // While it is true, fill, find-next, preview saving and the in-game ad break all stay off.
    override val gameIsEndingFlow = MutableStateFlow(false)
    // Emitted by showPaletteHintIfPossible. With no replay, a collector that subscribes after the
    // emit does not see that hint.
    override val showSelectColorHintFlow = MutableSharedFlow<Unit>()
    // Starts false and is copied from the held state in init. handleExit sets it true. While it is
    // true, onExit ignores a pop and onGetHintsClicked does nothing. The flow is also handed to
    // gameSceneOpenContinueColoringInteractor.
    override val shouldExitFlow = MutableStateFlow(false)

    // finishGame emits the completed-image cover here as its last step. The replay lets a view
    // that subscribes later still show it.
    override val coverGameSceneFlow = MutableSharedFlow<Any>(replay = 1)

    // Whether the pinch hint should be visible.
    override val showPinchHintFlow = MutableStateFlow(false)
    // Palette-touch events with no replay.
    override val paletteTouchedFlow = MutableSharedFlow<Any>()
    // Color-selected events with no replay.
    override val colorSelectedFlow = MutableSharedFlow<Any>()

    // The replay gives a collector that subscribes later the last known banner height in pixels as
    // an Int.
    override val bannerHeightFlow = MutableSharedFlow<Int>(replay = 1)

    // Starts true, and finishGame sets it true again. onBackPressed does nothing while it is true.
    override val isLockScreenVisibleFlow = MutableStateFlow(true)

    // Counters, flags and image details come from the held state read here. The colored shapes,
    // difficulty and play time come from the caller, so gameOpened and reportNewGame can pass the
    // play time they read from imageRepository.
    private fun buildCurrentGameInfo(
        state: IStateHolder<GameSceneState>,
        coloredShapes: ColoredShapes,
        coloredShapesByBrush: ColoredShapes,
        difficulty: Difficulty,
        playTime: TimeSpan,
    ): CurrentGameInfo {
        val gameState = state.get()
        val imageItem = gameState.imageArg.imageItem
        return CurrentGameInfo(
            imageItem.imageId,
            imageItem.gameMode,
            LevelNumber(gameState.levelNumber),
            gameState.hintsUsedCount,
            gameState.bucketsUsedCount,
            gameState.colorChangedCount,
            coloredShapes,
            coloredShapesByBrush,
            imageItem.categoryId,
            imageItem.categoryListIds,
            imageItem.imageMode,
            difficulty,
            imageItem.imageSource,
            playTime,
            gameState.longTapCount,
            gameState.zoomCount,
            gameState.misTapCount,
            gameState.unlimitedBucketsEnabled,
            gameState.unlimitedHintsEnabled,
            gameState.svgDifficulty,
            gameState.gameSource,
            imageItem.positionInCategory,
            imageItem.badges,
        )
    }

    // Uses tryEmit, so non-suspending code can call it to withdraw a scheduled palette-hint
    // reminder.
    fun cancelPaletteHintReminder() {
        paletteHintReminderFlow.tryEmit(false)
    }

    // The keep-screen-on hold is released before navigating. Games from an EVENT_CATEGORY source return to
    // the event, and every other source returns to the tabs.
    suspend fun exitFromGameScene(source: ExitSource) {
        // The keep-screen-on hold is released before the router call, so it is released on both
        // routes.
        keepScreenOnInteractor.onGameSceneClosed()
        when (state.get().gameSource) {
            GameSource.EVENT_CATEGORY -> router.exitFromGameSceneToEvent(source)
            else -> {
                // Logs the exit source and the game source before returning to the tabs.
                Logger.log("exitFromGameSceneToTabs, source: $source, gameSource: ${state.get().gameSource}")
                router.exitFromGameSceneToTabs(source)
            }
        }
    }

    // The pause popup over the scene for the game as it stands; automatically when the scene opens
    // it by itself (back from the background).
    suspend fun openPausePopup(automatically: Boolean) {
        // A single snapshot of the held state provides the game info, tabs source and game source
        // for the popup.
        val gameState = state.get()
        router.openGamePausePopupFromGameScene(
            gameState.toCurrentGameInfo(),
            automatically,
            gameState.tabsSource,
            gameState.gameSource,
            false,
        )
    }

    // The lock screen goes up first, so back presses are ignored for the rest of the finish.
    // Reward buckets are added only when neither the user benefits nor the held state enable
    // unlimited buckets: with gameEndRewardBucketCount 3, the inventory grows by 3 and the held
    // state records the count. The completed-image task (computation dispatcher) and the finish
    // I/O task (I/O dispatcher) are started together on applicationScope. Both are awaited before
    // the cover is emitted, so the cover follows both finished jobs.
    suspend fun finishGame(preview: GameDataPreview, rect: Rect) {
        isLockScreenVisibleFlow.value = true
        audioInteractor.stopBackgroundMusic()
        audioInteractor.playPictureCompleted()
        val remoteConfig = remoteConfigRepository.getCurrentCached()
        val userBenefits = userBenefitsInteractor.userBenefitsFlow.first()
        if (!userBenefits.isUnlimitedBucketsEnabled() && !state.get().unlimitedBucketsEnabled) {
            val rewardBucketCount = remoteConfig.gameEndRewardBucketCount
            inventoryInteractor.incrementBucketsCount(rewardBucketCount.value)
            state.update(BucketCountStateUpdate(rewardBucketCount, 6))
        }
        val imageId = state.get().imageId
        // Runs in parallel with the I/O job below, and its lifetime is tied to applicationScope
        // rather than to the fragment's scope.
        val completedImageJob = applicationScope.async(
            dispatchers.computation,
            block = CompletedImageTask(this, preview, imageId, null),
        )
        val ioJob = applicationScope.async(dispatchers.io, block = FinishGameIoTask(2, null))
        completedImageJob.await()
        ioJob.await()
        // Reads imageId again from the held state and emits the cover with the preview and the
        // rect passed in.
        coverGameSceneFlow.emit(CompletedImageCover(state.get().imageId, preview, rect))
    }

    // Picks between a new and a continued analytics game. A game started new is always reported as
    // new. A saved image without an analyticsGameId is also reported as new. Otherwise
    // reportContinue gets that id, the saved play time, the current inventory, the orientation and
    // the mode.
    suspend fun gameOpened(mode: GameColoringMode) {
        val gameState = state.get()
        if (gameState.startedFromNew) {
            reportNewGame(mode)
            return
        }
        // The image must already be stored: if getImage returns null, the non-null assertion
        // throws here.
        val savedImage = imageRepository.getImage(state.get().imageId)!!
        val analyticsGameId = savedImage.analyticsGameId
        if (analyticsGameId == null) {
            reportNewGame(mode)
            return
        }
        val playTime = imageRepository.getImagePlayTime(state.get().imageId)
        val inventory = inventoryInteractor.inventoryFlow.first()
        gameAnalyticsInteractor.reportContinue(
            analyticsGameId,
            buildCurrentGameInfo(
                state,
                gameState.coloredShapes,
                gameState.coloredShapesByBrush,
                gameState.difficulty,
                playTime,
            ),
            inventory,
            deviceService.orientation,
            mode,
        )
    }

    // Caches the mode in the held state. The first call reads the app setting and writes it to the
    // state, and later calls return the held value without reading the setting again.
    suspend fun getCurrentGameColoringMode(): GameColoringMode {
        state.get().gameColoringMode?.let { return it }
        val gameColoringMode = appSettingsInteractor.getGameColoringMode()
        state.update(ColoringModeStateUpdate(gameColoringMode, 0))
        return gameColoringMode
    }

    // Runs the counting task on applicationScope and returns at once without waiting for it.
    fun incrementBucketUsedCount() {
        applicationScope.launch(block = IncrementBucketUsedCountTask(this, null))
    }

    // Runs the counting task on applicationScope and returns at once, as the bucket counter does.
    fun incrementColorChangedCount() {
        applicationScope.launch(block = IncrementColorChangedCountTask(this, null))
    }

    // Runs the counting task on applicationScope and returns at once.
    fun incrementHintUsedCount() {
        applicationScope.launch(block = IncrementHintUsedCountTask(this, null))
    }

    // Called with the result of an interstitial. Any result whose ordinal is not 1 leaves both the
    // audio-ad interactor and the counted in-game time untouched. After a reset, the next in-game
    // ad break needs a full interval of play again.
    fun resetInterstitialInGameIntervalTimeSpentIfAdShown(adShowResult: AdShowResult) {
        // Only the result with ordinal 1 resets the in-game interval
        when (adShowResult.ordinal) {
            1 -> {
                audioAdInteractor.onInterstitialShown()
                interstitialInGameIntervalTimeSpent = TimeSpan.zero
            }
        }
    }

    // Needs all three gates: color selection enabled, the game not ending and fill enabled.
    // Otherwise the click is dropped rather than queued.
    fun onFillColorClicked() {
        if (colorSelectionEnabledFlow.value && !gameIsEndingFlow.value && fillColorEnabledFlow.value) {
            singleJobCoroutineLauncher.lockUntilScreenResumed(FillColorTask(this, null))
        }
    }

    // Find-next waits while the long-tap tutorial shows: longTapTutorialFlow is false from its
    // start until onLongTapTutorialCompleted (a game without the tutorial may find at once).
    fun onFindNextShapeClicked() {
        if (colorSelectionEnabledFlow.value && longTapTutorialFlow.value && !gameIsEndingFlow.value) {
            singleJobCoroutineLauncher.lockUntilScreenResumed(FindNextShapeTask(this, null))
        }
    }

    // The font-found work runs on applicationScope with the I/O dispatcher and receives the fonts
    // list as given.
    fun onFontFound(fonts: List<*>) {
        applicationScope.launch(dispatchers.io, block = FontFoundTask(this, fonts, null))
    }

    // The mode-change task is launched on applicationScope and this call returns at once.
    fun onGameColoringModeChanged(mode: GameColoringMode) {
        applicationScope.launch(block = GameColoringModeChangedTask(this, mode, null))
    }

    // Turns off find-next, fill and color selection together while the tutorial runs. The tutorial
    // start is reported to analytics only when reportStart is true.
    fun onLongTapTutorialActivated(reportStart: Boolean) {
        longTapTutorialFlow.value = false
        fillColorEnabledFlow.value = false
        colorSelectionEnabledFlow.value = false
        if (reportStart) {
            gameAnalyticsInteractor.onLongTapTutorialStarted()
        }
    }

    // Turns all three gates back on, whatever they were before the tutorial, and reports the
    // tutorial duration.
    fun onLongTapTutorialCompleted(duration: TimeSpan) {
        longTapTutorialFlow.value = true
        fillColorEnabledFlow.value = true
        colorSelectionEnabledFlow.value = true
        gameAnalyticsInteractor.onLongTapTutorialCompleted(duration)
    }

    // The click is handled by a task launched on applicationScope.
    fun onMusicButtonClicked() {
        applicationScope.launch(block = MusicButtonClickedTask(this, null))
    }

    // The visibility change is handled by a task launched on applicationScope.
    fun onNumbersVisibleChanged(visible: Boolean) {
        applicationScope.launch(block = NumbersVisibleChangedTask(null, this, visible))
    }

    // The chosen highlight background is passed to a task launched on applicationScope.
    fun onShapeBackgroundSelected(background: HighlightedShapesBackground) {
        applicationScope.launch(block = ShapeBackgroundSelectedTask(this, background, null))
    }

    // The music type is set before playback is asked for, in that order.
    fun playGameSceneBackgroundMusic() {
        audioInteractor.updateBackgroundMusicType(BackgroundMusicType.GameScene)
        audioInteractor.playBackgroundMusic()
    }

    // Runs the save on the I/O dispatcher and suspends the caller until the step is saved.
    suspend fun saveColoringStep(imageId: ImageId, colorId: Int, shapeId: Int, source: ImageColoringStepSource) {
        withContext(dispatchers.io, SaveColoringStepTask(this, imageId, colorId, shapeId, source, null))
    }

    // Stores only the time since the last resume or save. Example: with resumeTime 10 and device
    // elapsed time 25, it saves 15 for the image and sets the state to InProgress with resumeTime
    // 25 and total +15. A later save at 30 then stores only 5.
    suspend fun savePlayTime() {
        val playTimeState = playTimeStateFlow.value
        when (playTimeState) {
            PlayTimeStateIdle, is PlayTimeState.Initialized -> return
            is PlayTimeState.Stopped -> return
            is PlayTimeState.InProgress -> {
                // One reading of the device elapsed time serves both as the end of this span and
                // as the start of the next.
                val deviceElapsedTime = dateTimeProvider.deviceElapsedTime
                val elapsed = deviceElapsedTime.minus(playTimeState.resumeTime)
                // The image id is read on the immediate main dispatcher through
                // PlayTimeImageIdTask before the repository write.
                val imageId = withContext(
                    dispatchers.main.immediate,
                    PlayTimeImageIdTask(this, elapsed, null),
                )
                imageRepository.savePlayTime(imageId, elapsed)
                playTimeStateFlow.value = PlayTimeState.InProgress(
                    deviceElapsedTime,
                    playTimeState.totalPlayTime.plus(elapsed),
                )
            }
        }
    }

    // The in-game interval of this game is the config's entry of the highest game number up to
    // this game's (the pictures completed so far and this one); with "1:5" every game has 5 s.
    // Once that much play time is counted and the interactor allows the interval's interstitial,
    // the ad break opens over the scene, and the scene awaits its interstitial's result before it
    // opens another one.
    suspend fun showAdBreakIfInGameIntervalPassed() {
        // Returns without doing anything while an interstitial result is awaited, while the scene
        // is exiting, or while the game is ending.
        if (awaitInterstitialResultFlow.value || shouldExitFlow.value || gameIsEndingFlow.value) return
        val remoteConfig = remoteConfigRepository.getCurrentCached()
        // Counts the game being played: with 4 pictures completed, gameNumber is 5.
        val gameNumber = coreGameApi.statisticsFlow.value.gamesCompleted.value + 1
        // Example: with entries for game 1 (60 s) and game 5 (30 s), games 1 to 4 use 60 s and
        // game 5 onward uses 30 s. When no entry has a gameNumber at or below this one, nothing is
        // shown.
        val interval = remoteConfig.interstitialInGameInterval
            .filter { it.gameNumber <= gameNumber }
            .maxByOrNull { it.gameNumber }
            ?.interval ?: return
        // Example: with a 30 000 ms interval and 29 000 ms counted, it returns and waits for more
        // play.
        if (interstitialInGameIntervalTimeSpent < interval.milliseconds) return
        if (!interstitialInteractor.isPossibleToShowInGameInterval()) return
        // Set before the router call, so any call that arrives while the ad break is opening stops
        // at the first check.
        awaitInterstitialResultFlow.value = true
        router.showAdBreakFromGameScene(
            AdBreakInterstitialType.InGameInterval,
            remoteConfig.adBreakRewardMagnifierCount.value,
        )
    }

    // Emits true, asking the reminder collector to schedule a palette-hint reminder.
    suspend fun schedulePaletteHintReminder() {
        paletteHintReminderFlow.emit(true)
    }

    // The held state and the repository's shapes-sent count change only when reportProgress
    // returns true. When it returns false, the same starting count is reported again next time.
    suspend fun sendGameProgress() {
        val inventory = inventoryInteractor.inventoryFlow.first()
        val gameState = state.get()
        if (gameAnalyticsInteractor.reportProgress(
                gameState.shapesCountSentToAnalytics.value,
                gameState.toCurrentGameInfo(),
                inventory,
                deviceService.orientation,
                gameState.hintsUsedCount.value,
                gameState.bucketsUsedCount.value,
                gameState.colorChangedCount.value,
                gameState.goodEyeRewardCount,
            )
        ) {
            state.update(GameStateUpdate(gameState, 13))
            // Records the colored shapes from the snapshot taken at the start as already sent for
            // this image.
            imageRepository.setShapesCountSentToAnalytics(gameState.imageId, gameState.coloredShapes)
        }
    }

    // Runs once per game: it returns when the held state says the stats are set up. The inventory
    // counts are read here only for the log line. The play data is looked up by the raw image id
    // value and applied to the state.
    suspend fun setupGameStats() {
        if (state.get().isGameStatsInitialized) return
        val inventory = inventoryInteractor.inventoryFlow.first()
        val hintsCount = inventory.hintsCount
        val bucketsCount = inventory.bucketsCount
        Logger.log(
            "unlimitedHintsEnabled: ${state.get().unlimitedHintsEnabled}" +
                ", unlimitedBucketsEnabled: ${state.get().unlimitedBucketsEnabled}" +
                ", hintsCount: $hintsCount" +
                ", bucketsCount: $bucketsCount",
        )
        val gamePlayData = gamePlayDataRepository.getBy(state.get().imageId.value)
        state.update(GameStateUpdate(gamePlayData, 12))
    }

    // Shows the select-color hint only when canShowPaletteHintFlow's latest value is true and no
    // color is selected yet. Example: with a hint at 12:00:00, a call at 12:00:02 is 2000 ms ≤
    // 3000, so it is skipped and the time cleared. A call at 12:00:03 then shows a hint again. A
    // shown hint also schedules the reminder and records in the app settings that the hint was
    // shown.
    suspend fun showPaletteHintIfPossible() {
        if (!canShowPaletteHintFlow.first()) return
        val currentTime = dateTimeProvider.currentTime
        // Turns the provider's current time in milliseconds into a LocalDateTime, so
        // Duration.between can compare it with the stored time.
        val now = dateTimeProvider.convertToLocalDateTime(currentTime.milliseconds.value)
        // An already selected color means no hint is needed, and the window is cleared so the next
        // unselected state may show one at once.
        if (paletteDataUiFlow.first().selectedPaletteAction is ColorSelectedPaletteAction) {
            lastSelectColorHintTime = null
            return
        }
        val lastTime = lastSelectColorHintTime
        // skip the hint when the previous one was shown less than 3 seconds ago
        if (lastTime != null && Duration.between(lastTime, now).toMillis() <= 3000L) {
            lastSelectColorHintTime = null
            return
        }
        lastSelectColorHintTime = now
        showSelectColorHintFlow.emit(Unit)
        schedulePaletteHintReminder()
        appSettingsRepository.setHintChooseColorShown()
    }

    // Wraps the incorrect-coloring source in IncorrectColoringFlow and maps it with
    // transformLatest. A new incorrect-coloring value therefore cancels any pinch-hint transform
    // still running for the previous one.
    fun showPinchHintOnIncorrectColoring(): Flow<Any?> {
        val incorrectColoringFlow = flow(block = IncorrectColoringSourceTask(this, null))
        return IncorrectColoringFlow(incorrectColoringFlow).transformLatest(PinchHintTransform(null, this))
    }

    // Maps each BoosterState to the events-package state of the same kind. Counted keeps its
    // count, so Counted(3) becomes Count(3).
    fun toGameState(boosterState: BoosterState): GameState = when (boosterState) {
        BoosterStateNone -> GameStateNone
        is BoosterState.Counted -> GameState.Count(boosterState.count)
        BoosterStateActive -> GameStateActive
        BoosterStateDisabled -> GameStateDisabled
        BoosterStateFinished -> GameStateFinished
        else -> throw NoWhenBranchMatchedException()
    }

    // The progress float is truncated to a whole percent: 42.9 becomes Percent(42). Two
    // InteractorCallback instances, built with 0 and 1, go to the audio-ad interactor.
    fun tryToShowAudioAd(progress: Float) {
        audioAdInteractor.onShapeColored(
            Percent(progress.toInt()),
            InteractorCallback(this, 0),
            InteractorCallback(this, 1),
        )
    }

    // The bonus picture count grows by one only for a stored image with a category id whose
    // category exists, has type BONUS and was not completed before. Example: a count of 4 becomes
    // 5.
    suspend fun updateBonusPicturesCount(imageId: ImageId, alreadyCompleted: Boolean) {
        val savedImage = imageRepository.getImage(imageId) ?: return
        val categoryId = savedImage.categoryId ?: return
        val category = categoryRepository.getBy(categoryId.value)
        if (category == null || category.categoryType != CategoryType.BONUS || alreadyCompleted) return
        imageRepository.setBonusImagesCount(imageRepository.getBonusImagesCount() + 1)
    }

    // Does nothing before the game data is initialized. Otherwise it is still subject to
    // savePreview's one-shot guard.
    fun updatePreview() {
        if (gameDataProviderDomain.isGameDataInitialized) {
            savePreview(gameDataProviderDomain.gameDataPreview)
        }
    }

    // Only ExitActionTargetImageReady counts as the target image being ready, and that choice
    // decides whether the finish report, preview saving and game-state saving treat the picture as
    // ready.
    fun handleExit(exitAction: ExitAction) {
        val isTargetImageReady = when (exitAction) {
            ExitActionBack, ExitActionMenu, ExitActionShare, ExitActionNext, ExitActionPopped -> false
            is ExitActionTargetImageReady -> true
        }
        // The finish is reported at most once. The flag update in the held state comes before the
        // launch, so a second handleExit skips the report.
        if (!state.get().isGameFinishReported) {
            state.update(GameStateFlagUpdate(18))
            params.coroutineScope.launch(
                dispatchers.main.immediate,
                block = ReportGameFinishTask(null, this, isTargetImageReady),
            )
        }
        // Set before anything is saved, so exit-aware checks such as onExit, onGetHintsClicked and
        // the in-game ad break stop at once.
        shouldExitFlow.value = true
        audioAdInteractor.onExitFromGameScene()
        // Before the game data is initialized there is nothing to save. The preview is skipped
        // when the target image is ready, and the game state is saved either way on
        // applicationScope with the I/O dispatcher.
        if (gameDataProviderDomain.isGameDataInitialized) {
            if (!isTargetImageReady) {
                savePreview(gameDataProviderDomain.gameDataPreview)
            }
            val imageId = state.get().imageId
            applicationScope.launch(
                dispatchers.io,
                block = SaveGameStateTask(this, imageId, isTargetImageReady, null),
            )
        }
        // Each navigating action launches its own exit task on the fragment scope with the
        // main-immediate dispatcher.
        when (exitAction) {
            ExitActionMenu ->
                params.coroutineScope.launch(dispatchers.main.immediate, block = MenuExitTask(this, null))
            ExitActionShare ->
                params.coroutineScope.launch(dispatchers.main.immediate, block = ShareExitTask(this, null))
            ExitActionNext ->
                params.coroutineScope.launch(dispatchers.main.immediate, block = NextExitTask(this, null))
            ExitActionBack ->
                params.coroutineScope.launch(dispatchers.main.immediate, block = BackExitTask(this, null))
            is ExitActionTargetImageReady ->
                params.coroutineScope.launch(
                    dispatchers.main.immediate,
                    block = TargetImageReadyExitTask(this, exitAction, null),
                )
            // A popped exit launches no navigation task, because onExit calls it after the
            // fragment was popped.
            ExitActionPopped -> Unit
        }
    }

    // Reports the game as new with the stored play time, the current inventory and the
    // orientation. The id returned by reportNew is passed to
    // imageInteractor.updateAnalyticsImageId for this image. gameOpened reports a continue only
    // for an image whose saved analyticsGameId is set.
    suspend fun reportNewGame(mode: GameColoringMode) {
        val gameState = state.get()
        val imageId = gameState.imageId
        val playTime = imageRepository.getImagePlayTime(imageId)
        val inventory = inventoryInteractor.inventoryFlow.first()
        val info = buildCurrentGameInfo(
            state,
            gameState.coloredShapes,
            gameState.coloredShapesByBrush,
            gameState.difficulty,
            playTime,
        )
        val orientation = deviceService.orientation
        val analyticsGameId = gameAnalyticsInteractor.reportNew(info, inventory, orientation, mode)
        imageInteractor.updateAnalyticsImageId(imageId, analyticsGameId)
    }

    // Saves at most once per interactor instance, and only while the game is not ending. The save
    // runs on applicationScope with the I/O dispatcher for the image id held at call time.
    fun savePreview(preview: GameDataPreview) {
        if (previewSaveStarted.compareAndSet(false, true) && !gameIsEndingFlow.value) {
            val imageId = state.get().imageId
            applicationScope.launch(dispatchers.io, block = SavePreviewTask(this, preview, imageId, null))
        }
    }

    // Wires up the scene. Most observers and restore-aware tasks are launched on the fragment
    // scope, with restored passed to each restore-aware task. The user-benefits work and the
    // coloring-mode-independent work also run on applicationScope. Held values such as shouldExit,
    // awaitInterstitialResult and the in-game interval time are copied into this instance's
    // fields.
    override fun init(restored: Boolean) {
        params.coroutineScope.launch(block = GameSceneStartTask(this, null))
        gameSceneRecommendationInteractor.init(recommendationFlow)
        // A restored scene that was already exiting stays marked as exiting.
        shouldExitFlow.value = state.get().shouldExit
        params.coroutineScope.launch(dispatchers.main.immediate, block = MainThreadStartTask(this, null))
        params.coroutineScope.launch(block = GameEventsCollectTask(this, null))
        params.coroutineScope.launch(block = RestoreAwareEventsTask(null, this, restored))
        getHintsInteractor.init(restored)
        // Registers a UiEventListener wrapping this interactor with the UI events provider.
        uiEventsProvider.addEventListener(UiEventListener(this))
        params.coroutineScope.launch(dispatchers.main.immediate, block = RestoreAwareUiTask(null, this, restored))
        params.coroutineScope.launch(dispatchers.main.immediate, block = RestoreAwareSceneTask(null, this, restored))
        params.coroutineScope.launch(dispatchers.main.immediate, block = MainThreadSceneTask(this, null))
        params.coroutineScope.launch(block = InventoryObserverTask(this, null))
        // The bonus rewarded popup manager gets the fragment scope, the restored flag, the held
        // state and an InteractorCallback built with 2.
        bonusRewardedPopupManager.initialize(params.coroutineScope, restored, state, InteractorCallback(this, 2))
        gameSceneOpenContinueColoringInteractor.init(shouldExitFlow, ContinueColoringCallback(this, null))
        params.coroutineScope.launch(block = HintsObserverTask(this, null))
        params.coroutineScope.launch(block = BucketsObserverTask(this, null))
        params.coroutineScope.launch(block = PaletteObserverTask(this, null))
        params.coroutineScope.launch(block = PreviewObserverTask(this, null))
        // A restored scene that was waiting for an interstitial result keeps blocking new in-game
        // ad breaks.
        if (state.get().awaitInterstitialResult) {
            awaitInterstitialResultFlow.value = true
        }
        params.coroutineScope.launch(block = PlayTimeObserverTask(this, null))
        params.coroutineScope.launch(block = LifecycleObserverTask(this, null))
        params.coroutineScope.launch(block = AppStateObserverTask(this, null))

        // One distinct-until-changed view of the user benefits feeds two collectors. The
        // fragment-scope collector starts UNDISPATCHED, so it runs in place until its first
        // suspension before init goes on. The other collector runs on applicationScope with the
        // computation dispatcher. Each collection runs the upstream separately.
        val userBenefitsFlow = UserBenefitsMappedFlow(userBenefitsInteractor.userBenefitsFlow).distinctUntilChanged()
        params.coroutineScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = UserBenefitsSceneTask(this, null, userBenefitsFlow),
        )
        applicationScope.launch(
            dispatchers.computation,
            block = UserBenefitsApplicationTask(this, null, userBenefitsFlow),
        )
        params.coroutineScope.launch(block = ShapeColoredObserverTask(this, null))
        params.coroutineScope.launch(block = ColorChangeObserverTask(this, null))
        params.coroutineScope.launch(block = BoosterObserverTask(this, null))
        params.coroutineScope.launch(block = SceneClicksObserverTask(this, null))
        params.coroutineScope.launch(block = TutorialObserverTask(this, null))
        params.coroutineScope.launch(block = ProgressObserverTask(this, null))
        params.coroutineScope.launch(block = GameEndObserverTask(this, null))
        // Started UNDISPATCHED, so its code up to the first suspension runs before the remaining
        // launches below.
        params.coroutineScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = UndispatchedRestoreTask(null, this, restored),
        )
        params.coroutineScope.launch(block = RestoreAwareAudioTask(null, this, restored))
        params.coroutineScope.launch(block = RestoreAwareHintsTask(null, this, restored))
        params.coroutineScope.launch(block = RestoreAwarePaletteTask(null, this, restored))
        params.coroutineScope.launch(block = RestoreAwarePreviewTask(null, this, restored))
        params.coroutineScope.launch(block = RestoreAwareBannerTask(null, this, restored))
        params.coroutineScope.launch(block = RestoreAwarePinchTask(null, this, restored))
        params.coroutineScope.launch(block = RestoreAwareFontTask(null, this, restored))
        params.coroutineScope.launch(block = RestoreAwareColoringTask(null, this, restored))
        // This scene task runs on the I/O dispatcher.
        params.coroutineScope.launch(dispatchers.io, block = IoSceneTask(this, null))
        params.coroutineScope.launch(block = InterstitialObserverTask(this, null))
        // Carries the counted in-game play time over from the held state, so a restored scene does
        // not start the ad-break interval from zero.
        interstitialInGameIntervalTimeSpent = state.get().interstitialInGameIntervalTimeSpent

        // Joins the user benefits, mapped remote config updates and mapped statistics through
        // BenefitsConfigStatisticsCombiner (built with 4). Null results and repeated values are
        // dropped. The two collectors below each run their own collection of this combined flow.
        val combinedStateFlow = combine(
            userBenefitsInteractor.userBenefitsFlow,
            RemoteConfigMappedFlow(remoteConfigRepository.updates).distinctUntilChanged(),
            StatisticsMappedFlow(coreGameApi.statisticsFlow).distinctUntilChanged(),
            BenefitsConfigStatisticsCombiner(4, null),
        ).filterNotNull().distinctUntilChanged()
        params.coroutineScope.launch(block = CombinedStateSceneTask(this, null, combinedStateFlow))
        params.coroutineScope.launch(block = CombinedStateObserverTask(this, null, combinedStateFlow))
        params.coroutineScope.launch(block = ShowGetHintsObserverTask(this, null))
        params.coroutineScope.launch(block = SettingsObserverTask(this, null))
        params.coroutineScope.launch(block = GameSourceObserverTask(this, null))
        // The scene, palette and preview computation tasks run on the computation dispatcher.
        params.coroutineScope.launch(dispatchers.computation, block = ComputationSceneTask(this, null))
        params.coroutineScope.launch(dispatchers.computation, block = ComputationPaletteTask(this, null))
        params.coroutineScope.launch(block = RestoreAwareGameOpenTask(null, this, restored))
        params.coroutineScope.launch(dispatchers.computation, block = ComputationPreviewTask(this, null))
    }

    // Forwards the ad position to the audio-ad interactor without checks.
    override fun onAudioAdPositionAvailable(audioAdPosition: IAdPosition) {
        audioAdInteractor.onPositionAvailable(audioAdPosition)
    }

    // Back presses are ignored while the lock screen is visible, including during finishGame.
    override fun onBackPressed() {
        if (!isLockScreenVisibleFlow.value) {
            params.coroutineScope.launch(dispatchers.main.immediate, block = BackPressedTask(this, null))
        }
    }

    // Handled by a task on the fragment scope with the main-immediate dispatcher.
    override fun onBoosterAnimationFinished() {
        params.coroutineScope.launch(dispatchers.main.immediate, block = BoosterAnimationFinishedTask(this, null))
    }

    // The scene goes on in its recreated view as a restored one does: a game started goes on once
    // the view's new libGDX scene is set up.
    override fun onChangingConfigurations() {
        params.coroutineScope.launch(block = ChangingConfigurationsTask(this, null))
        params.coroutineScope.launch(dispatchers.main.immediate, block = RestoreAwareSceneTask(null, this, true))
    }

    // A selection made while color selection is disabled is dropped; otherwise the color id goes
    // to ColorSelectedTask.
    override fun onColorSelected(colorId: Int) {
        if (!colorSelectionEnabledFlow.value) return
        params.coroutineScope.launch(dispatchers.main.immediate, block = ColorSelectedTask(this, colorId, null))
    }

    // Unselecting is gated the same way as selecting.
    override fun onColorUnselected() {
        if (!colorSelectionEnabledFlow.value) return
        params.coroutineScope.launch(dispatchers.main.immediate, block = ColorUnselectedTask(this, null))
    }

    // Only delegates to the interface's default.
    override fun onDestroy() {
        super.onDestroy()
    }

    // Logs the event and hands the teardown to a task on the main-immediate dispatcher.
    override fun onDestroyView() {
        Logger.log("GameScene, onDestroyView")
        params.coroutineScope.launch(dispatchers.main.immediate, block = DestroyViewTask(this, null))
    }

    // Only a pop that arrives before any other exit is handled here. Other exit reasons, and a pop
    // after shouldExitFlow is already true, do nothing.
    override fun onExit(exitReason: ExitReason) {
        if (exitReason == ExitReason.POPPED && !shouldExitFlow.value) {
            handleExit(ExitActionPopped)
        }
    }

    // Forwards the amount unchanged as a game event.
    override fun onFillAmount(amount: Int) {
        gameEventsProducer.sendEvent(FillAmount(amount))
    }

    // Sends the finish-all event to the game events producer.
    override fun onFinishAll() {
        gameEventsProducer.sendEvent(FinishAll)
    }

    // Promotes Progress to Active and keeps hintsCount, progress, max and startedTime. For
    // example, Progress(2, 40, 100, t) becomes Active(2, 40, 100, t). Any other state is left as
    // it is.
    override fun onGetHintsAppeared() {
        val value = showGetHintsFlow.value
        showGetHintsFlow.value = when (value) {
            is GetHintsState.Progress -> GetHintsState.Active(
                value.hintsCount,
                value.progress,
                value.max,
                value.startedTime,
            )
            else -> value
        }
    }

    // Ignored once the scene is exiting; otherwise it is handed to
    // singleJobCoroutineLauncher.lockUntilScreenResumed.
    override fun onGetHintsClicked() {
        if (shouldExitFlow.value) return
        singleJobCoroutineLauncher.lockUntilScreenResumed(GetHintsClickedTask(this, null))
    }

    // Logs a non-fatal issue under its key, reports the prepare-data failure for the image id
    // taken from the image argument, and then launches the failure task.
    override fun onLibgdxLayoutInitFailed() {
        Logger.nonFatal(IssueKey("CNA-628"), Exception("libgdx layout init failed"))
        val imageId = state.get().imageArg.imageItem.imageId
        gameStartTrackerInteractor.onGameScenePrepareDataFail(imageId)
        params.coroutineScope.launch(block = LayoutInitFailedTask(this, null))
    }

    // Clearing the last hint time means a hint after a palette touch is not held back by the
    // 3-second rule.
    override fun onPaletteTouched() {
        if (!colorSelectionEnabledFlow.value) return
        lastSelectColorHintTime = null
        params.coroutineScope.launch(dispatchers.main.immediate, block = PaletteTouchedTask(this, null))
    }

    // Sends the board-ready event to the game events producer.
    override fun onPreviewGone() {
        gameEventsProducer.sendEvent(PreviewGone)
    }

    // The preview's position is passed to PreviewReadyTask on the main-immediate dispatcher.
    override fun onPreviewReady(pos: RectF) {
        params.coroutineScope.launch(dispatchers.main.immediate, block = PreviewReadyTask(this, pos, null))
    }

    // Handled by a task on the main-immediate dispatcher.
    override fun onPreviewSkipped() {
        params.coroutineScope.launch(dispatchers.main.immediate, block = PreviewSkippedTask(this, null))
    }

    // Only delegates to the interface's default.
    override fun onRestoreInstanceState() {
        super.onRestoreInstanceState()
    }

    // The continue-coloring interactor saves first, and then the held state is updated from this
    // interactor.
    override fun onSaveInstanceState() {
        gameSceneOpenContinueColoringInteractor.onSaveInstanceState()
        state.update(GameStateUpdate(this, 11))
    }

    // Builds the target-image exit from the held image id and the game-end reward bucket count.
    override fun onTargetImageReady() {
        handleExit(ExitActionTargetImageReady(state.get().imageId, state.get().gameEndRewardBucketCount))
    }

    // Idle and Destroyed both lead to Ready. The when expression covers all four statuses, and the
    // throws reject a second creation while the view is Ready or Started.
    override fun onViewCreated() {
        Logger.log("GameScene, onViewCreated")
        viewStateFlow.value = when (viewStateFlow.value) {
            ViewStatusIdle -> ViewStatusReady
            ViewStatusReady -> throw IllegalStateException()
            ViewStatusStarted -> throw IllegalStateException()
            ViewStatusDestroyed -> ViewStatusReady
        }
    }

    // Marks the view as not resumed.
    override fun onViewPaused() {
        isViewResumedFlow.value = false
    }

    // Marks the view as resumed.
    override fun onViewResumed() {
        isViewResumedFlow.value = true
    }

    // Plays the ad-break reward sound through the audio interactor.
    override fun playAdBreakRewardSound() {
        audioInteractor.playAdBreakReward()
    }

    // Pairs a picture's total shapes with its colored shapes.
    data class ColoringInfo(val totalShapes: TotalShapes, val coloredShapes: ColoredShapes)

    companion object {
        /**
         * Constant zero kept in the companion object.
         */
        const val ZERO_VALUE = 0
    }

    // InProgress carries the resume timestamp that savePlayTime measures from, plus the running
    // total. Initialized and Stopped carry only a total, and savePlayTime does not write time in
    // those states.
    sealed class PlayTimeState {
        data class InProgress(
            val resumeTime: com.garvolor.common.time.Timestamp,
            val totalPlayTime: TimeSpan,
        ) : PlayTimeState()

        data class Initialized(
            val totalPlayTime: TimeSpan,
        ) : PlayTimeState()

        data class Stopped(
            val totalPlayTime: TimeSpan,
        ) : PlayTimeState()
    }

    // Base type of the view statuses that onViewCreated switches on.
    sealed class ViewStatus
}
