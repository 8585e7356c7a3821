/*
 * Drives the popup shown before a colouring game opens as a state machine. It sets up the
 * picture's record, loads it through the game-data binding, waits for loader info and the centred
 * preview, and offers a difficulty choice for new pictures with several. It then waits for
 * prepared game data and an interstitial outcome, and opens the game scene. Signals from flows,
 * lifecycle and ad callbacks enter EventHandler methods, and each calls changeState with lambdas
 * for the states it accepts. The innerState observer persists the three restorable states as
 * SavedState, which onInit reads back after recreation, while view changes leave through
 * viewCommandsFlow.
 */
package com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.model.Bytes
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.IRect
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.SvgPath
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigModel
import com.garvolor.colorbynumber.domain.model.stats.StatisticsModel
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.logger.Logger
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ActiveImageLoadingState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.AwaitGameOpen
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.AwaitInterstitialResult
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.AwaitLoaderInfo
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.Closed
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState.DifficultySelectionViewState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameData
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameDataReady
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IInnerState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ImageDataPreparing
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ImageLoaded
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ImageLoading
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ImageLoadingCancelled
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ImageLoadingFailed
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ImageLoadingState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.Initial
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.InterstitialAwaitPaused
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.InterstitialAwaitingResult
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.InterstitialCompleted
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.InterstitialIdle
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.InterstitialLoading
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.InterstitialNotAllowed
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.InterstitialReady
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.InterstitialState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState.LoaderViewState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState.OpenGameViewState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState.ResetLoaderViewState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.SavedState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ViewState
import com.garvolor.colorbynumber.domain.interactor.BackgroundMusicType
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IBoostersInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameStartTrackerInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.GameStartInterstitialEvents
import com.garvolor.colorbynumber.domain.interactor.InterstitialShowResult
import com.garvolor.colorbynumber.domain.interactor.IKeepScreenOnInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromSomethingWentWrongAction
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartState
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.garvolor.logger.logError as reportError
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.time.BootTime
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp

/**
 * Every coroutine this class starts is launched in params.coroutineScope, so all of them end when
 * that scope is cancelled.
 */
class GameStartPopupLibgdxFragmentInteractor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val state: State<IGameStartPopupLibgdxFragmentState>,
    private val router: IGameStartPopupLibgdxFragmentRouter,
    private val params: IFragmentInteractorParams,
    private val applicationScope: IApplicationScope,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val gameStartPopupLibgdxFragmentAnalyticsInteractor: IGameStartPopupLibgdxFragmentAnalyticsInteractor,
    private val gameDataInitializer: IGameStartPopupLibgdxBinding,
    private val interstitialInteractor: IInterstitialInteractor,
    private val popupInteractor: IPopupInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val imageRepository: IImageRepository,
    private val settingsRepository: ISettingsRepository,
    private val imageInteractor: ImageInteractor,
    private val boostersInteractor: IBoostersInteractor,
    private val appSettingsInteractor: IAppSettingsInteractor,
    private val gameStartTrackerInteractor: IGameStartTrackerInteractor,
    private val screenTracker: IScreenTracker,
    private val keepScreenOnInteractor: IKeepScreenOnInteractor,
    private val statisticsRepository: IStatisticsRepository,
    private val coreAppStateApi: ICoreAppStateApi,
    private val dateTimeProvider: IDateTimeProvider,
    private val systemClockProvider: ISystemClockProvider,
    private val audioInteractor: IAudioInteractor,
    private val audioAdInteractor: IAudioAdInteractor,
) : IGameStartPopupLibgdxFragmentInteractor {

    // Holds the coroutine waiting for the interstitial result. awaitInterstitialResult cancels the
    // previous job before storing a new one, and stopAwaitInterstitialResult cancels it without
    // clearing the field; cancelling a finished or cancelled job does nothing.
    private var awaitInterstitialJob: Job? = null

    // Every assignment runs the observer, even when changeState keeps the same state, so a
    // persisted state rewrites savedState on each accepted event. The observer runs after the new
    // value is set.
    private var innerState: IInnerState by Delegates.observable<IInnerState>(Initial) { _, _, newState ->
        // Only the states the popup can be restored into are persisted
        val savedState: SavedState = when (newState) {
            // Nothing is persisted for these loading and waiting states, so whatever savedState is
            // already in place stays untouched.
            Initial,
            is AwaitLoaderInfo,
            is AwaitBounceImageCentered,
            is AwaitDataLoaded,
            is AwaitImageLoaded,
            is GameDataLoadFailed,
            is AwaitScreenToOpenGame,
            -> return@observable

            is AwaitInterstitialResult -> SavedState.AwaitInterstitialResult(
                newState.imageLoadingState.gameData.coloredShapes,
                newState.imageLoadingState.gameData.coloredShapesByBrush,
                newState.imageLoadingState.gameData.difficulty,
                newState.imageLoadingState.gameData.svgDifficulty,
            )

            is AwaitTimerDonePrepared,
            is AwaitDifficultySelection,
            is AwaitTimerDoneForDifficultySelection,
            -> return@observable

            is AwaitGameOpen -> SavedState.AwaitGameOpen(
                newState.imageLoadingState.gameData.coloredShapes,
                newState.imageLoadingState.gameData.coloredShapesByBrush,
                newState.imageLoadingState.gameData.difficulty,
                newState.imageLoadingState.gameData.svgDifficulty,
            )

            // Closed is saved too, so a recreated screen closes the popup in onInit instead of
            // loading the picture again.
            Closed -> SavedState.Closed
        }
        // The shared state is copied with the new savedState; onInit reads exactly this field when
        // the interactor starts again.
        state.update { it.copy(savedState = savedState) }
    }

    // One handler instance serves every event source. As an inner class it reads and replaces
    // innerState, and it is also handed to loadInterstitial as the receiver of the ad callbacks.
    private val eventHandler: EventHandler = EventHandler()

    // With replay 1, a subscriber that arrives late, such as a view created after the command was
    // sent, still receives the newest ViewState.
    override val viewCommandsFlow: MutableSharedFlow<ViewState> = MutableSharedFlow(replay = 1)

    private fun awaitInterstitialResult(isRestored: Boolean) {
        Logger.log("awaitInterstitialResult")
        // Cancelling first keeps a single awaiting job referenced. onScreenResumed and
        // resumeInterstitialAwaiting call this again without stopping the old wait themselves.
        awaitInterstitialJob?.cancel()
        awaitInterstitialJob = params.coroutineScope.launch {
            // The result goes to onInterstitialComplete, which opens the game only in
            // AwaitInterstitialResult and otherwise records Completed or NotAllowed for
            // onScreenPreparedToOpenGame.
            eventHandler.onInterstitialComplete(interstitialInteractor.awaitInterstitialResult(isRestored))
        }
    }

    private suspend fun closeGameStartPopup() {
        // The tracker is told about the closing before the router closes the popup, using the
        // image id from the arguments.
        gameStartTrackerInteractor.onGameStartClosing(state.get().imageArg.imageItem.imageId)
        router.closeGameStartPopup()
    }

    private fun initLoaderType() {
        val imageId = state.get().imageArg.imageItem.imageId
        // The loader state decides whether a timer is shown. onLoaderInfoLoaded accepts it only in
        // AwaitLoaderInfo or Closed, so this runs right after onInit has entered AwaitLoaderInfo.
        params.coroutineScope.launch(dispatchers.main.immediate) {
            eventHandler.onLoaderInfoLoaded(gameStartTrackerInteractor.getLoaderState(imageId))
        }
    }

    private fun initPopupActions() {
        params.coroutineScope.launch {
            // Only the two image-loading retry actions pass the filter, and both lead to the same
            // retry; every other popup action is ignored here.
            popupInteractor.actionsFlow
                .filter { it is ImageLoadingRetryFromNoConnectionAction || it is ImageLoadingRetryFromSomethingWentWrongAction }
                .collect { retryPrepareImage() }
        }
    }

    private fun initViewStateFlow() {
        params.coroutineScope.launch(dispatchers.main.immediate) {
            // This is a second collector on the binding's state flow, beside
            // listenGameDataInitializer, and it forwards only Loading progress.
            // onImageLoadingProgress stores it in AwaitImageLoaded, ignores it in AwaitLoaderInfo,
            // AwaitBounceImageCentered and Closed, and throws in any other state.
            gameDataInitializer.stateFlow.filterIsInstance<GameStartState.Loading>().collect { progress ->
                eventHandler.onImageLoadingProgress(progress.loaded, progress.total)
            }
        }
    }

    private fun invokeInterstitial(showAction: suspend () -> Unit) {
        params.coroutineScope.launch {
            // The show action is suspending while state handlers are not, so it runs in its own
            // coroutine and the handler that asked for it returns at once.
            showAction()
        }
    }

    // Each collect suspends for as long as its flow runs, so each router flow needs its own
    // coroutine to be listened to at the same time.
    private fun listenDifficultySelection() {
        params.coroutineScope.launch {
            // onDifficultySelected accepts only AwaitDifficultySelection; a selection arriving in
            // any other state, Closed included, makes changeState throw.
            router.difficultySelectedFlow.collect { eventHandler.onDifficultySelected(it) }
        }
        params.coroutineScope.launch {
            // Closing the difficulty screen and a selection error both cancel the whole popup
            // through closeByCancel, and only from AwaitDifficultySelection.
            router.difficultySelectionClosedFlow.collect { eventHandler.onDifficultySelectionClosed() }
        }
        params.coroutineScope.launch {
            router.difficultySelectionErrorFlow.collect { eventHandler.onDifficultySelectionError() }
        }
    }

    private fun listenGameDataInitializer() {
        // Launched only after cancel and preload have returned. Idle, Loading and Preparing need
        // no transition here, because progress is read by initViewStateFlow.
        params.coroutineScope.launch(dispatchers.main.immediate) {
            gameDataInitializer.stateFlow.collect { gameStartState ->
                when (gameStartState) {
                    GameStartState.Idle, is GameStartState.Loading, GameStartState.Preparing -> Unit
                    // New unless kept and already started or completed, as setupNewImage decides.
                    is GameStartState.Loaded -> with(gameStartState.savedImage) {
                        // For example, a record with isDeleted false and inProgress true gives
                        // false, so it is not new. A deleted record counts as new even when it was
                        // completed.
                        eventHandler.onImageLoaded(this, !(!isDeleted && (isCompleted || inProgress)))
                    }
                    is GameStartState.Ready -> eventHandler.onGameDataReady(
                        gameStartState.coloredShapes,
                        gameStartState.coloredShapesByBrush,
                        gameStartState.difficulty,
                        gameStartState.svgDifficulty,
                    )
                    is GameStartState.Error -> eventHandler.onGameDataLoadFailed(ErrorState(gameStartState.error))
                    // A cancellation is accepted only once the popup is Closed; in every other
                    // state changeState throws for it.
                    GameStartState.Cancelled -> eventHandler.onGameDataLoadCancelled()
                }
            }
        }
    }

    private fun listenScreenStartAfterSavedState() {
        params.coroutineScope.launch {
            // Suspends until the lifecycle reports a start after a saved state, then raises the
            // same event as the public onScreenPreparedToOpenGame. That event moves on only from
            // AwaitScreenToOpenGame, is ignored in AwaitInterstitialResult, AwaitGameOpen and
            // Closed, and throws elsewhere.
            fragmentLifecycle.awaitStartAfterSavedState()
            eventHandler.onScreenPreparedToOpenGame()
        }
    }

    private fun openGameScene(
        coloredShapes: ColoredShapes,
        coloredShapesByBrush: ColoredShapes,
        difficulty: Difficulty,
        svgDifficulty: SvgDifficulty,
    ) {
        // The ready-to-open action goes out synchronously, before the router is asked, in a
        // coroutine, to open the scene with the prepared data.
        popupInteractor.invokeAction(popupInteractor.gameStartGameSceneReadyToOpen())
        params.coroutineScope.launch {
            router.openGameScene(coloredShapes, coloredShapesByBrush, difficulty, svgDifficulty)
        }
    }

    private fun resetViewStateLoaderType(loaderState: LoaderState) {
        // Unlike setViewStateLoaderType, the reset command carries no clicked rect and no timer
        // values. It is sent when the timer is done or the load has failed.
        setViewState(
            ResetLoaderViewState(
                state.get().imageArg.imageItem.previewUrl,
                state.get().imageArg.imageItem.localPreviewPath,
                loaderState.getHintItem(),
                loaderState.isAlreadyImageLoaded(),
            )
        )
    }

    private fun resumeMainBackgroundMusic() {
        // The type is switched to Main before playback is started.
        audioInteractor.updateBackgroundMusicType(BackgroundMusicType.Main)
        audioInteractor.playBackgroundMusic()
    }

    private fun retryPrepareImage() {
        // The retry is tracked with the image id and the game source before the state machine
        // handles it.
        gameStartTrackerInteractor.onRetryPrepareImage(
            state.get().imageArg.imageItem.imageId,
            state.get().gameSource,
        )
        // onRetry is accepted only in AwaitImageLoaded and GameDataLoadFailed, and both lead to a
        // new preload. Any other state makes changeState throw, Closed included.
        eventHandler.onRetry()
    }

    private fun setViewStateLoaderType(
        loaderState: LoaderState,
        withClickedRect: Boolean,
    ) {
        val previewUrl = state.get().imageArg.imageItem.previewUrl
        val localPreviewPath = state.get().imageArg.imageItem.localPreviewPath
        // The clicked rect is passed only on the first display from onLoaderInfoLoaded; a retry
        // passes false and gets null.
        val rect: IRect? = if (withClickedRect) state.get().imageArg.clickedRect else null
        val hintItem = loaderState.getHintItem()
        // The loading indicator shows only while the image is not loaded yet; isAlreadyImageLoaded
        // true gives false here.
        val isLoadingVisible = !loaderState.isAlreadyImageLoaded()
        // Only WithTimer supplies a duration and a start time. NoTimer and TimerFinished both give
        // null for them, although TimerFinished holds a duration of its own.
        val timerState = loaderState as? LoaderState.WithTimer
        setViewState(
            LoaderViewState(
                previewUrl,
                localPreviewPath,
                rect,
                hintItem,
                isLoadingVisible,
                timerState?.getDuration(),
                timerState?.getStartLoadingTime(),
            )
        )
    }

    private suspend fun setupNewImage(
        imageId: ImageId,
        imageType: ImageType,
        isLocal: Boolean,
        categoryId: CategoryId?,
        tags: List<CategoryId>,
        imageSource: ImageSource?,
        isFromSync: Boolean,
        extraTags: List<ImageTag>,
    ): Pair<SavedImage?, Boolean> {
        // The stored record, if there is one, decides whether the picture is set up again.
        var image = imageRepository.getImage(imageId)
        // An image is set up anew unless it is kept and already started or completed
        val isNewImage = !(image != null && !image.isDeleted && (image.isCompleted || image.inProgress))
        // For example, no record gives true, and a deleted but completed record gives true. A kept
        // in-progress record gives false and is returned unchanged.
        if (isNewImage) {
            // The existing record, possibly null or deleted, is passed in and replaced by whatever
            // imageInteractor returns. The third argument is always null here.
            image = imageInteractor.setupNewImage(
                imageId,
                imageType,
                null,
                image,
                isLocal,
                categoryId,
                tags,
                imageSource,
                isFromSync,
                extraTags,
            )
        }
        // Returns the record, replaced when set up anew, together with the flag.
        return image to isNewImage
    }

    private fun showErrorPopup(error: ErrorState) {
        // The tracker records the game start as closing before the error popup is opened in a
        // coroutine.
        gameStartTrackerInteractor.onGameStartClosing(state.get().imageArg.imageItem.imageId)
        params.coroutineScope.launch {
            router.openErrorPopup(error)
        }
    }

    private suspend fun startGameForAudioAd(isRestored: Boolean) {
        // A restored popup neither increments the opened count nor notifies the audio ads.
        if (isRestored) {
            return
        }
        // The count is incremented before it is read, so the comparison below uses the value after
        // this increment, as the repository reports it.
        statisticsRepository.incrementGameSceneOpenedCount()
        // A failed result and an empty optional both give null here, and the count then falls back
        // to 0.
        val statistics: StatisticsModel? = statisticsRepository.getCurrent().getOrNull()?.orElse(null)
        val gameSceneOpenedCount = statistics?.gameSceneOpenedCount ?: 0
        val remoteConfigModel: IRemoteConfigModel = remoteConfigRepository.getCurrent()
        // With audioAdsAttemptFirstTime 3, a count of 2 passes false and a count of 3 passes true.
        // A fallback count of 0 passes true only when the threshold is 0 or lower.
        audioAdInteractor.onGameStarted(gameSceneOpenedCount >= remoteConfigModel.audioAdsAttemptFirstTime)
    }

    private fun startImageLoad() {
        // The picture's record is set up (anew unless started or completed) before the load reads it.
        params.coroutineScope.launch {
            with(state.get().imageArg.imageItem) {
                // The setup is awaited before preload runs; its isLocal parameter receives
                // isRewardAdShown from the state.
                setupNewImage(imageId, imageType, state.get().isRewardAdShown, categoryId, categoryListIds, imageSource, isEmbeddedImage, tags)
            }
            // a game prepared before (the app's binding keeps it) is dropped, then the load starts;
            // the popup listens to the binding from then on
            gameDataInitializer.cancel()
            // preload reads the whole image argument from the state, not only the image item.
            gameDataInitializer.preload(state.get().imageArg)
            // The binding listener starts only after cancel and preload, within the same
            // coroutine.
            listenGameDataInitializer()
        }
        // No transition happens here: AwaitLoaderInfo and Closed keep their state, and any other
        // state makes changeState throw. The call therefore checks that onInit has just entered
        // AwaitLoaderInfo.
        changeState(
            action = "startImageLoad",
            onAwaitLoaderInfo = { it },
            onClosed = { it },
        )
    }

    private fun startInterstitialLoading(isRestored: Boolean) {
        Logger.log("startInterstitialLoading")
        params.coroutineScope.launch {
            // The audio-ad step runs first and may suspend on the repositories, so the
            // interstitial load starts only after the opened count has been updated.
            startGameForAudioAd(isRestored)
            // eventHandler is the GameStartInterstitialEvents receiver; its overrides below handle
            // the loading, not-allowed, ready and restored outcomes.
            interstitialInteractor.loadInterstitial(isRestored, eventHandler)
        }
    }

    private fun stopAwaitInterstitialResult() {
        Logger.log("stopAwaitInterstitialResult")
        // The field keeps the cancelled job. A later awaitInterstitialResult cancels it again,
        // which does nothing, and replaces it.
        awaitInterstitialJob?.cancel()
    }

    /**
     * Moves the inner state on with the handler for the current state; a missing handler
     * or a handler returning null means the event is not allowed in that state.
     */
    fun changeState(
        action: String,
        onInitial: ((Initial) -> IInnerState?)? = null,
        onAwaitLoaderInfo: ((AwaitLoaderInfo) -> IInnerState?)? = null,
        onAwaitBounceImageCentered: ((AwaitBounceImageCentered) -> IInnerState?)? = null,
        onAwaitImageLoaded: ((AwaitImageLoaded) -> IInnerState?)? = null,
        onAwaitDifficultySelection: ((AwaitDifficultySelection) -> IInnerState?)? = null,
        onAwaitTimerDoneForDifficultySelection: ((AwaitTimerDoneForDifficultySelection) -> IInnerState?)? = null,
        onGameDataLoadFailed: ((GameDataLoadFailed) -> IInnerState?)? = null,
        onAwaitTimerDonePrepared: ((AwaitTimerDonePrepared) -> IInnerState?)? = null,
        onAwaitDataLoaded: ((AwaitDataLoaded) -> IInnerState?)? = null,
        onAwaitScreenToOpenGame: ((AwaitScreenToOpenGame) -> IInnerState?)? = null,
        onAwaitInterstitialResult: ((AwaitInterstitialResult) -> IInnerState?)? = null,
        onAwaitGameOpen: ((AwaitGameOpen) -> IInnerState?)? = null,
        onClosed: ((Closed) -> IInnerState?)? = null,
    ): StateHolder {
        // The action name and the current state are logged before the handler runs, so a throw
        // below can be traced to the event that caused it.
        Logger.log("[GameStartPopupLibgdxFragmentInteractor] changeState, ($action), current: $innerState")

        // The old state is kept in a local so the when can smart-cast it; innerState is a
        // delegated property and cannot be smart-cast.
        val prevState = innerState

        // A single assignment runs the observer once per call, after the handler has returned.
        // Handlers therefore see the old state and may start side effects before it is replaced.
        innerState = when (prevState) {
            Initial -> {
                onInitial
                    ?.invoke(Initial)
                    ?: throw IllegalStateException("current state is initial")
            }

            is AwaitLoaderInfo -> {
                onAwaitLoaderInfo
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitLoaderInfo")
            }

            is AwaitBounceImageCentered -> {
                onAwaitBounceImageCentered
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitBounceImageCentered")
            }

            is AwaitImageLoaded -> {
                onAwaitImageLoaded
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitImageLoaded")
            }

            is AwaitDifficultySelection -> {
                onAwaitDifficultySelection
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitDifficultySelection")
            }

            is AwaitTimerDoneForDifficultySelection -> {
                onAwaitTimerDoneForDifficultySelection
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitTimerDoneForDifficultySelection")
            }

            is GameDataLoadFailed -> {
                onGameDataLoadFailed
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is GameDataLoadFailed")
            }

            is AwaitScreenToOpenGame -> {
                onAwaitScreenToOpenGame
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitScreenToOpenGame")
            }

            is AwaitInterstitialResult -> {
                onAwaitInterstitialResult
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitInterstitialResult")
            }

            is AwaitTimerDonePrepared -> {
                onAwaitTimerDonePrepared
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitTimerDonePrepared")
            }

            is AwaitDataLoaded -> {
                onAwaitDataLoaded
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitDataLoaded")
            }

            is AwaitGameOpen -> {
                onAwaitGameOpen
                    ?.invoke(prevState)
                    ?: throw IllegalStateException("current state is AwaitGameOpen")
            }

            // Callers that give no onClosed throw when they arrive after the popup has closed;
            // these are the three difficulty events, onInterstitialRestored and onRetry. All other
            // callers keep Closed.
            Closed -> {
                onClosed
                    ?.invoke(Closed)
                    ?: throw IllegalStateException("current state is Closed")
            }
        }

        // nextState only feeds the log line below.
        val nextState = innerState

        Logger.log("[GameStartPopupLibgdxFragmentInteractor] changeState, current: $prevState, next: $nextState")

        // Wrapping the new state lets handleStateChange run side effects after the assignment and
        // after the observer has persisted it.
        return StateHolder(innerState)
    }

    fun handleStateChange(
        stateHolder: StateHolder,
        onAwaitImageLoaded: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
    ) {
        // Only AwaitImageLoaded and Closed have hooks, and every other state is a no-op. A
        // caller's hook therefore runs only when changeState has ended in that state.
        when (stateHolder.innerState) {
            Initial,
            is AwaitLoaderInfo,
            is AwaitBounceImageCentered,
            -> Unit

            is AwaitImageLoaded -> onAwaitImageLoaded?.invoke()

            is AwaitDifficultySelection,
            is AwaitTimerDoneForDifficultySelection,
            is AwaitTimerDonePrepared,
            is GameDataLoadFailed,
            is AwaitDataLoaded,
            is AwaitScreenToOpenGame,
            is AwaitInterstitialResult,
            is AwaitGameOpen,
            -> Unit

            Closed -> onClosed?.invoke()
        }
    }

    fun setViewState(viewState: ViewState) {
        // UNDISPATCHED starts emit on the calling thread at once, so commands keep the order of
        // the calls unless emit suspends. The launch lets non-suspending state handlers send
        // commands.
        params.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            viewCommandsFlow.emit(viewState)
        }
    }

    override fun init(restored: Boolean) {
        params.coroutineScope.launch {
            // Resumed events are collected for the whole scope. onScreenResumed keeps Initial, so
            // a resume before onInit has run does not throw.
            fragmentLifecycle.resumedEvents.collect { eventHandler.onScreenResumed() }
        }
        params.coroutineScope.launch(dispatchers.main.immediate) {
            // onInit runs on the main immediate dispatcher and chooses between restoring a
            // SavedState and starting a fresh load.
            eventHandler.onInit(restored)
        }
    }

    override fun onBackPressed() {
        eventHandler.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onExit(exitReason: ExitReason) {
        super.onExit(exitReason)
    }

    override fun onImageCentered() {
        eventHandler.onImageCentered()
    }

    override fun onRestoreInstanceState() {
        super.onRestoreInstanceState()
    }

    override fun onSaveInstanceState() {
        // The interstitial wait is paused or stopped before the base class saves, so its job is
        // cancelled when the state is persisted.
        eventHandler.onSaveInstanceState()

        super.onSaveInstanceState()
    }

    override fun onScreenPreparedToOpenGame() {
        eventHandler.onScreenPreparedToOpenGame()
    }

    override fun onTimerDone() {
        eventHandler.onTimerDone()
    }

    override fun onViewPaused() {
        super.onViewPaused()
    }

    override fun onViewResumed() {
        super.onViewResumed()
    }

    private companion object {
        private val ONE_SECOND_DURATION = TimeOutSeconds(1)
    }

    // Holds every transition: each method here calls changeState with the states it accepts. The
    // overrides are the ad callbacks of GameStartInterstitialEvents.
    inner class EventHandler : GameStartInterstitialEvents {

        fun closeByCancel() {
            // Analytics records the cancel at once. The music switch and the close run in a
            // coroutine because closeGameStartPopup suspends.
            gameStartPopupLibgdxFragmentAnalyticsInteractor.onScreenClosedByCancel()
            params.coroutineScope.launch {
                resumeMainBackgroundMusic()
                closeGameStartPopup()
            }
        }

        /**
         * Only ImageDataPreparing can turn into GameDataReady. The when covers every
         * ActiveImageLoadingState and throws for the other three.
         */
        fun toGameDataReady(
            gameData: GameData,
            imageLoadingState: ActiveImageLoadingState,
        ): GameDataReady = when (imageLoadingState) {
            is ImageLoading -> throw IllegalStateException()
            is ImageLoaded -> throw IllegalStateException()
            is ImageDataPreparing -> GameDataReady(gameData)
            is GameDataReady -> throw IllegalStateException()
        }

        /**
         * Only InterstitialAwaitingResult changes: its job is cancelled and it becomes
         * InterstitialAwaitPaused, which resumeInterstitialAwaiting later restarts. Every other
         * state is returned as it is.
         */
        fun pauseInterstitialAwaiting(interstitialState: InterstitialState): InterstitialState = when (interstitialState) {
            InterstitialLoading,
            InterstitialIdle,
            -> interstitialState

            InterstitialAwaitingResult -> {
                stopAwaitInterstitialResult()
                InterstitialAwaitPaused
            }

            InterstitialAwaitPaused,
            InterstitialNotAllowed,
            -> interstitialState

            is InterstitialReady -> interstitialState
            InterstitialCompleted -> interstitialState
        }

        fun resumeInterstitialAwaiting(interstitialState: InterstitialState): InterstitialState = when (interstitialState) {
            InterstitialIdle,
            InterstitialLoading,
            InterstitialAwaitingResult,
            -> interstitialState

            // Only a paused wait is restarted, with isRestored false, and it becomes
            // InterstitialAwaitingResult again.
            InterstitialAwaitPaused -> {
                awaitInterstitialResult(false)
                InterstitialAwaitingResult
            }

            InterstitialNotAllowed -> interstitialState
            is InterstitialReady -> interstitialState
            InterstitialCompleted -> interstitialState
        }

        fun toGameDataLoadFailed(
            loaderState: LoaderState,
            interstitialState: InterstitialState,
            imageLoadingState: ImageLoadingState,
            error: ErrorState,
        ): GameDataLoadFailed {
            // Side effects come first: the error popup opens and the loader view is reset before
            // the new state is built.
            showErrorPopup(error)
            resetViewStateLoaderType(loaderState)
            // An image still loading or being prepared becomes ImageLoadingFailed with this error,
            // and an existing failure is kept as it is. A loaded image, ready data or a
            // cancellation throws.
            val failedState = when (imageLoadingState) {
                is ImageLoading -> ImageLoadingFailed(error)
                is ImageLoaded -> throw IllegalStateException()
                is ImageDataPreparing -> ImageLoadingFailed(error)
                is GameDataReady -> throw IllegalStateException()
                is ImageLoadingFailed -> imageLoadingState
                ImageLoadingCancelled -> throw IllegalStateException()
            }
            return GameDataLoadFailed(loaderState, interstitialState, failedState)
        }

        fun onGameDataPrepared(
            loaderState: LoaderState,
            interstitialState: InterstitialState,
            gameDataReady: GameDataReady,
        ): IInnerState {
            // With a timer, the game waits in AwaitTimerDonePrepared until onTimerDone, without a
            // new view command. NoTimer and TimerFinished go on at once.
            when (loaderState) {
                is LoaderState.WithTimer -> return AwaitTimerDonePrepared(loaderState, interstitialState, gameDataReady)
                is LoaderState.NoTimer,
                is LoaderState.TimerFinished,
                -> Unit
            }
            // The open-game view hides the loading indicator when the image was already loaded.
            // The popup then waits for the screen event that leads to the interstitial step.
            setViewState(
                OpenGameViewState(
                    state.get().imageArg.imageItem.previewUrl,
                    state.get().imageArg.imageItem.localPreviewPath,
                    loaderState.getHintItem(),
                    !loaderState.isAlreadyImageLoaded(),
                )
            )
            return AwaitScreenToOpenGame(loaderState, interstitialState, gameDataReady)
        }

        fun onImageReady(
            loadStartTime: BootTime,
            image: SavedImage,
            isNewImage: Boolean,
            loaderState: LoaderState,
            interstitialState: InterstitialState,
        ): IInnerState {
            // The reported duration runs from the stored boot time, taken when the load started in
            // onInit or again on retry. It therefore includes the wait for loader info and
            // centring.
            gameStartTrackerInteractor.onImageLoaded(systemClockProvider.getBootTime().minus(loadStartTime))
            // The map holds the SVG path for each difficulty this picture offers.
            val difficultySvgMap: Map<SvgDifficulty, SvgPath> = image.difficultySvgMap
            // A new image with several difficulties lets the user choose one
            if (state.get().imageArg.imageItem.inProgress != true && difficultySvgMap.size > 1 && isNewImage) {
                // With a timer, the selection waits for onTimerDone, which then calls
                // goToDifficultySelection. The ImageLoaded stored meanwhile marks the picture as
                // new.
                return when (loaderState) {
                    is LoaderState.NoTimer,
                    is LoaderState.TimerFinished,
                    -> goToDifficultySelection(image, loaderState, interstitialState)

                    is LoaderState.WithTimer -> AwaitTimerDoneForDifficultySelection(
                        image,
                        loaderState,
                        interstitialState,
                        ImageLoaded(image, true),
                    )
                }
            }
            // A null inProgress counts as not in progress, both here and in the selection check
            // above. A picture in progress keeps the difficulty saved in its record.
            val svgDifficulty = if (state.get().imageArg.imageItem.inProgress == true) {
                image.svgDifficulty
            } else {
                // Otherwise the order of preference is MEDIUM, then HARD, then EASY. For example,
                // a map with EASY and HARD for a picture that is not new yields HARD, and a map
                // holding only HARD yields HARD with no selection screen.
                when {
                    difficultySvgMap.containsKey(SvgDifficulty.MEDIUM) -> SvgDifficulty.MEDIUM
                    difficultySvgMap.containsKey(SvgDifficulty.HARD) -> SvgDifficulty.HARD
                    difficultySvgMap.containsKey(SvgDifficulty.EASY) -> SvgDifficulty.EASY
                    else -> {
                        // An empty map, or one holding none of the three levels nor DEFAULT, is
                        // reported as an error, and DEFAULT is used either way. A map holding only
                        // DEFAULT uses it without a report.
                        if (!difficultySvgMap.containsKey(SvgDifficulty.DEFAULT)) {
                            reportError("difficultySvgMap does not contain any difficulty", Logger)
                        }
                        SvgDifficulty.DEFAULT
                    }
                }
            }
            // prepare starts building the game data. Its Ready state reaches onGameDataReady
            // through listenGameDataInitializer, and AwaitDataLoaded accepts it.
            gameDataInitializer.prepare(image, svgDifficulty)
            return AwaitDataLoaded(loaderState, interstitialState, ImageDataPreparing(image, isNewImage, svgDifficulty))
        }

        fun goToDifficultySelection(
            image: SavedImage,
            loaderState: LoaderState,
            interstitialState: InterstitialState,
        ): AwaitDifficultySelection {
            // The flag is stored in the shared state, so that onInit, when it finds no savedState
            // after recreation, closes the selection screen before starting over.
            state.update { it.copy(isAwaitDifficultySelection = true) }
            params.coroutineScope.launch(dispatchers.main.immediate) {
                // The router call runs on the main immediate dispatcher, and its outcome returns
                // through the three flows of listenDifficultySelection.
                router.openDifficultySelection(image)
            }
            setViewState(
                DifficultySelectionViewState(
                    state.get().imageArg.imageItem.previewUrl,
                    state.get().imageArg.imageItem.localPreviewPath,
                    loaderState.getHintItem(),
                    !loaderState.isAlreadyImageLoaded(),
                )
            )
            // true marks the picture as new, and onDifficultySelected keeps that mark when it
            // starts preparing.
            return AwaitDifficultySelection(loaderState, interstitialState, ImageLoaded(image, true))
        }

        fun onBackPressed() {
            // handleStateChange calls closeByCancel whenever the result is Closed, including when
            // the popup was already Closed. AwaitInterstitialResult and AwaitGameOpen keep their
            // state, so back does nothing once the ad step has begun.
            handleStateChange(
                stateHolder = changeState(
                    action = "onBackPressed",
                    onInitial = { stopAwaitInterstitialResult(); Closed },
                    onAwaitLoaderInfo = { stopAwaitInterstitialResult(); Closed },
                    onAwaitBounceImageCentered = { stopAwaitInterstitialResult(); Closed },
                    onAwaitImageLoaded = { stopAwaitInterstitialResult(); Closed },
                    onAwaitDifficultySelection = { stopAwaitInterstitialResult(); Closed },
                    onAwaitTimerDoneForDifficultySelection = { stopAwaitInterstitialResult(); Closed },
                    onGameDataLoadFailed = { stopAwaitInterstitialResult(); Closed },
                    onAwaitTimerDonePrepared = { stopAwaitInterstitialResult(); Closed },
                    onAwaitDataLoaded = { stopAwaitInterstitialResult(); Closed },
                    onAwaitScreenToOpenGame = { stopAwaitInterstitialResult(); Closed },
                    onAwaitInterstitialResult = { it },
                    onAwaitGameOpen = { it },
                    onClosed = { it },
                ),
                onClosed = { closeByCancel() },
            )
        }

        fun onDifficultySelected(svgDifficulty: SvgDifficulty) {
            // The chosen difficulty starts preparation on the stored image. The popup then waits
            // in AwaitDataLoaded, like an image that had no choice.
            changeState(
                action = "onDifficultySelected",
                onAwaitDifficultySelection = {
                    gameDataInitializer.prepare(it.imageLoadingState.image, svgDifficulty)
                    AwaitDataLoaded(
                        it.loaderState,
                        it.interstitialState,
                        ImageDataPreparing(it.imageLoadingState.image, true, svgDifficulty),
                    )
                },
            )
        }

        fun onDifficultySelectionClosed() {
            // Closing the selection screen cancels the popup: analytics records the cancel, music
            // resumes and the popup closes.
            changeState(
                action = "onDifficultySelectionClosed",
                onAwaitDifficultySelection = { closeByCancel(); Closed },
            )
        }

        fun onDifficultySelectionError() {
            // An error in the selection screen is handled exactly as closing it.
            changeState(
                action = "onDifficultySelectionError",
                onAwaitDifficultySelection = { closeByCancel(); Closed },
            )
        }

        fun onGameDataLoadCancelled() {
            // Only Closed accepts a cancellation, and it keeps that state.
            changeState(
                action = "onGameDataLoadCancelled",
                onClosed = { it },
            )
        }

        fun onGameDataLoadFailed(error: ErrorState) {
            // Before loader info arrives, the failure is only stored; onLoaderInfoLoaded carries
            // it into AwaitBounceImageCentered, where onImageCentered turns it into
            // GameDataLoadFailed. In AwaitBounceImageCentered, AwaitImageLoaded and
            // AwaitDataLoaded the failure is shown at once, and the remaining states, apart from
            // Closed, throw.
            changeState(
                action = "onGameDataLoadFailed",
                onAwaitLoaderInfo = { it.copy(imageLoadingState = ImageLoadingFailed(error)) },
                onAwaitBounceImageCentered = {
                    toGameDataLoadFailed(it.loaderState, it.interstitialState, it.imageLoadingState, error)
                },
                onAwaitImageLoaded = {
                    toGameDataLoadFailed(it.loaderState, it.interstitialState, it.imageLoadingState, error)
                },
                onAwaitDataLoaded = {
                    toGameDataLoadFailed(it.loaderState, it.interstitialState, it.imageLoadingState, error)
                },
                onClosed = { it },
            )
        }

        fun onGameDataReady(
            coloredShapes: ColoredShapes,
            coloredShapesByBrush: ColoredShapes,
            difficulty: Difficulty,
            svgDifficulty: SvgDifficulty,
        ) {
            // Data that is ready before the preview is centred gets stored. The cast throws if the
            // stored loading state is not an ActiveImageLoadingState, and toGameDataReady throws
            // unless that state is ImageDataPreparing. In AwaitDataLoaded the game moves on
            // through onGameDataPrepared, and every other state except Closed throws.
            changeState(
                action = "onGameDataReady",
                onAwaitBounceImageCentered = {
                    it.copy(
                        imageLoadingState = toGameDataReady(
                            GameData(coloredShapes, coloredShapesByBrush, difficulty, svgDifficulty),
                            it.imageLoadingState as ActiveImageLoadingState,
                        )
                    )
                },
                onAwaitDataLoaded = {
                    onGameDataPrepared(
                        it.loaderState,
                        it.interstitialState,
                        toGameDataReady(
                            GameData(coloredShapes, coloredShapesByBrush, difficulty, svgDifficulty),
                            it.imageLoadingState,
                        ),
                    )
                },
                onClosed = { it },
            )
        }

        /**
         * The image-centred signal applies work that finished early: a loaded image, prepared
         * data or a failed load stored in AwaitBounceImageCentered. Anything else moves to
         * AwaitImageLoaded. All other states ignore the signal.
         */
        fun onImageCentered() {
            // A centred signal before loader info keeps AwaitLoaderInfo unchanged, so the signal
            // is not remembered. The fallback to AwaitImageLoaded drops the stored loading state
            // and keeps only the start time, the loader state and the interstitial state.
            changeState(
                action = "onImageCentered",
                onAwaitLoaderInfo = { it },
                onAwaitBounceImageCentered = {
                    when (val imageLoadingState = it.imageLoadingState) {
                        is ImageLoaded -> onImageReady(
                            it.loadStartTime,
                            imageLoadingState.image,
                            imageLoadingState.isNewImage,
                            it.loaderState,
                            it.interstitialState,
                        )

                        is GameDataReady -> onGameDataPrepared(it.loaderState, it.interstitialState, imageLoadingState)

                        is ImageLoadingFailed -> toGameDataLoadFailed(it.loaderState, it.interstitialState, imageLoadingState, imageLoadingState.error)

                        else -> AwaitImageLoaded(it.loadStartTime, it.loaderState, it.interstitialState)
                    }
                },
                onAwaitImageLoaded = { it },
                onAwaitDifficultySelection = { it },
                onAwaitTimerDoneForDifficultySelection = { it },
                onGameDataLoadFailed = { it },
                onAwaitTimerDonePrepared = { it },
                onAwaitDataLoaded = { it },
                onAwaitScreenToOpenGame = { it },
                onAwaitInterstitialResult = { it },
                onAwaitGameOpen = { it },
                onClosed = { it },
            )
        }

        fun onImageLoaded(
            savedImage: SavedImage,
            isNewImage: Boolean,
        ) {
            // An image loaded early is stored in the first two states, and in AwaitImageLoaded it
            // goes straight to onImageReady. Any other state except Closed throws.
            changeState(
                action = "onImageLoaded",
                onAwaitLoaderInfo = { it.copy(imageLoadingState = ImageLoaded(savedImage, isNewImage)) },
                onAwaitBounceImageCentered = { it.copy(imageLoadingState = ImageLoaded(savedImage, isNewImage)) },
                onAwaitImageLoaded = {
                    onImageReady(it.loadStartTime, savedImage, isNewImage, it.loaderState, it.interstitialState)
                },
                onClosed = { it },
            )
        }

        fun onImageLoadingProgress(
            loadedBytes: Bytes,
            totalBytes: Bytes?,
        ) {
            // Progress only updates AwaitImageLoaded; totalBytes may be null and is stored as it
            // arrives.
            changeState(
                action = "onImageLoadingProgress",
                onAwaitLoaderInfo = { it },
                onAwaitBounceImageCentered = { it },
                onAwaitImageLoaded = { it.copy(loadedBytes = loadedBytes, totalBytes = totalBytes) },
                onClosed = { it },
            )
        }

        fun onInit(isRestored: Boolean) {
            // savedState is set only once a restorable state has been reached, because the
            // innerState observer writes nothing for the other states.
            when (val savedState = state.get().savedState) {
                is SavedState.AwaitInterstitialResult -> {
                    // The game data is rebuilt from the saved shapes and difficulties, and the
                    // wait for the ad result then starts again.
                    changeState(
                        action = "onInit[AwaitInterstitialResult]",
                        onInitial = {
                            AwaitInterstitialResult(
                                GameDataReady(
                                    GameData(
                                        savedState.coloredShapes,
                                        savedState.coloredShapesByBrush,
                                        savedState.difficulty,
                                        savedState.svgDifficulty,
                                    )
                                )
                            )
                        },
                        onClosed = { it },
                    )
                    // The restored flag given to init is passed on to the interstitial interactor.
                    awaitInterstitialResult(isRestored)
                }

                is SavedState.AwaitGameOpen -> {
                    // The game scene is requested again from the saved data, and the popup then
                    // waits in AwaitGameOpen.
                    openGameScene(
                        savedState.coloredShapes,
                        savedState.coloredShapesByBrush,
                        savedState.difficulty,
                        savedState.svgDifficulty,
                    )
                    changeState(
                        action = "onInit[AwaitGameOpen]",
                        onInitial = {
                            AwaitGameOpen(
                                GameDataReady(
                                    GameData(
                                        savedState.coloredShapes,
                                        savedState.coloredShapesByBrush,
                                        savedState.difficulty,
                                        savedState.svgDifficulty,
                                    )
                                )
                            )
                        },
                        onClosed = { it },
                    )
                }

                SavedState.Closed -> {
                    // The close runs in a coroutine because closeGameStartPopup suspends, while
                    // the state moves to Closed right away.
                    params.coroutineScope.launch {
                        closeGameStartPopup()
                    }
                    changeState(
                        action = "onInit[Closed]",
                        onInitial = { Closed },
                        onClosed = { it },
                    )
                }

                null -> {
                    // The flag, set by goToDifficultySelection, means a selection screen was
                    // opened earlier. It is closed here because the load below starts over and
                    // opens a new screen if one is needed.
                    if (state.get().isAwaitDifficultySelection) {
                        params.coroutineScope.launch {
                            router.closeDifficultySelection()
                        }
                    }
                    // The boot time stored here marks the start of the load; onImageReady later
                    // uses it to report the load duration.
                    changeState(
                        action = "onInit[null]",
                        onInitial = { AwaitLoaderInfo(systemClockProvider.getBootTime()) },
                        onClosed = { it },
                    )

                    // AwaitLoaderInfo is set before these calls, because startImageLoad checks for
                    // it synchronously and onLoaderInfoLoaded accepts the loader state only there.
                    initLoaderType()
                    startImageLoad()
                    initViewStateFlow()
                    // The ad-result wait already starts here, well before AwaitInterstitialResult.
                    // A result that arrives earlier is recorded as Completed or NotAllowed by
                    // onInterstitialComplete.
                    awaitInterstitialResult(isRestored)
                    listenDifficultySelection()
                    // Loading the interstitial reports back through the
                    // GameStartInterstitialEvents overrides below.
                    startInterstitialLoading(isRestored)
                    listenScreenStartAfterSavedState()

                    // This collector starts only once this coroutine is dispatched, after the
                    // synchronous setup above has finished (the binding's, once the load started).
                    params.coroutineScope.launch {
                        initPopupActions()
                    }
                }
            }
        }

        fun onInterstitialComplete(result: InterstitialShowResult) {
            // isShown maps to InterstitialCompleted and anything else to InterstitialNotAllowed.
            // Both let onScreenPreparedToOpenGame open the game without waiting.
            val interstitialState = if (result.isShown) InterstitialCompleted else InterstitialNotAllowed
            // Waiting states only record the outcome, and GameDataLoadFailed ignores it. In
            // AwaitInterstitialResult the game opens with the ready data, the same way openGame
            // does, while Initial throws.
            changeState(
                action = "onInterstitialComplete",
                onAwaitLoaderInfo = { it.copy(interstitialState = interstitialState) },
                onAwaitBounceImageCentered = { it.copy(interstitialState = interstitialState) },
                onAwaitImageLoaded = { it.copy(interstitialState = interstitialState) },
                onAwaitDifficultySelection = { it.copy(interstitialState = interstitialState) },
                onAwaitTimerDoneForDifficultySelection = { it.copy(interstitialState = interstitialState) },
                onGameDataLoadFailed = { it },
                onAwaitTimerDonePrepared = { it.copy(interstitialState = interstitialState) },
                onAwaitDataLoaded = { it.copy(interstitialState = interstitialState) },
                onAwaitScreenToOpenGame = { it.copy(interstitialState = interstitialState) },
                onAwaitInterstitialResult = {
                    val gameData = it.imageLoadingState.gameData
                    openGameScene(
                        gameData.coloredShapes,
                        gameData.coloredShapesByBrush,
                        gameData.difficulty,
                        gameData.svgDifficulty,
                    )
                    AwaitGameOpen(it.imageLoadingState)
                },
                onAwaitGameOpen = { it },
                onClosed = { it },
            )
        }

        override fun onInterstitialLoading() {
            // Every waiting state before the ad step records InterstitialLoading, replacing a
            // stored ready show action if there is one. AwaitInterstitialResult, AwaitGameOpen and
            // Closed stay as they are, and Initial throws.
            changeState(
                action = "onInterstitialLoading",
                onAwaitLoaderInfo = { it.copy(interstitialState = InterstitialLoading) },
                onAwaitBounceImageCentered = { it.copy(interstitialState = InterstitialLoading) },
                onAwaitImageLoaded = { it.copy(interstitialState = InterstitialLoading) },
                onAwaitDifficultySelection = { it.copy(interstitialState = InterstitialLoading) },
                onAwaitTimerDoneForDifficultySelection = { it.copy(interstitialState = InterstitialLoading) },
                onGameDataLoadFailed = { it.copy(interstitialState = InterstitialLoading) },
                onAwaitTimerDonePrepared = { it.copy(interstitialState = InterstitialLoading) },
                onAwaitDataLoaded = { it.copy(interstitialState = InterstitialLoading) },
                onAwaitScreenToOpenGame = { it.copy(interstitialState = InterstitialLoading) },
                onAwaitInterstitialResult = { it },
                onAwaitGameOpen = { it },
                onClosed = { it },
            )
        }

        override fun onInterstitialNotAllowed() {
            // When no ad may be shown, the waiting states record it and AwaitInterstitialResult
            // opens the game at once through openGame.
            changeState(
                action = "onInterstitialNotAllowed",
                onAwaitLoaderInfo = { it.copy(interstitialState = InterstitialNotAllowed) },
                onAwaitBounceImageCentered = { it.copy(interstitialState = InterstitialNotAllowed) },
                onAwaitImageLoaded = { it.copy(interstitialState = InterstitialNotAllowed) },
                onAwaitDifficultySelection = { it.copy(interstitialState = InterstitialNotAllowed) },
                onAwaitTimerDoneForDifficultySelection = { it.copy(interstitialState = InterstitialNotAllowed) },
                onGameDataLoadFailed = { it.copy(interstitialState = InterstitialNotAllowed) },
                onAwaitTimerDonePrepared = { it.copy(interstitialState = InterstitialNotAllowed) },
                onAwaitDataLoaded = { it.copy(interstitialState = InterstitialNotAllowed) },
                onAwaitScreenToOpenGame = { it.copy(interstitialState = InterstitialNotAllowed) },
                onAwaitInterstitialResult = { openGame(it.imageLoadingState) },
                onAwaitGameOpen = { it },
                onClosed = { it },
            )
        }

        override fun onInterstitialReady(showAction: suspend () -> Unit) {
            // The show action is stored for onScreenPreparedToOpenGame to invoke.
            // AwaitDifficultySelection and GameDataLoadFailed keep their previous interstitial
            // state, while AwaitInterstitialResult shows the ad now and keeps waiting for the
            // result.
            changeState(
                action = "onInterstitialReady",
                onAwaitLoaderInfo = { it.copy(interstitialState = InterstitialReady(showAction)) },
                onAwaitBounceImageCentered = { it.copy(interstitialState = InterstitialReady(showAction)) },
                onAwaitImageLoaded = { it.copy(interstitialState = InterstitialReady(showAction)) },
                onAwaitDifficultySelection = { it },
                onAwaitTimerDoneForDifficultySelection = { it.copy(interstitialState = InterstitialReady(showAction)) },
                onGameDataLoadFailed = { it },
                onAwaitTimerDonePrepared = { it.copy(interstitialState = InterstitialReady(showAction)) },
                onAwaitDataLoaded = { it.copy(interstitialState = InterstitialReady(showAction)) },
                onAwaitScreenToOpenGame = { it.copy(interstitialState = InterstitialReady(showAction)) },
                onAwaitInterstitialResult = { invokeInterstitial(showAction); it },
                onAwaitGameOpen = { it },
                onClosed = { it },
            )
        }

        override fun onInterstitialRestored() {
            // Only AwaitDifficultySelection and AwaitInterstitialResult accept a restored
            // interstitial, and the latter opens the game with its ready data. Every other state
            // throws, Closed included.
            changeState(
                action = "onInterstitialRestored",
                onAwaitDifficultySelection = { it },
                onAwaitInterstitialResult = {
                    val gameData = it.imageLoadingState.gameData
                    openGameScene(
                        gameData.coloredShapes,
                        gameData.coloredShapesByBrush,
                        gameData.difficulty,
                        gameData.svgDifficulty,
                    )
                    AwaitGameOpen(it.imageLoadingState)
                },
            )
        }

        fun onLoaderInfoLoaded(loaderState: LoaderState) {
            // The loader view is shown with the clicked rect. Any image result that arrived early
            // is carried into AwaitBounceImageCentered together with the original start time.
            changeState(
                action = "onLoaderTypeLoaded",
                onAwaitLoaderInfo = {
                    setViewStateLoaderType(loaderState, true)
                    AwaitBounceImageCentered(it.loadStartTime, loaderState, it.interstitialState, it.imageLoadingState)
                },
                onClosed = { it },
            )
        }

        fun onRetry() {
            // Both accepted states end in AwaitImageLoaded, so handleStateChange starts a new
            // preload. A failure also resets the start time and shows the loader again without the
            // clicked rect.
            handleStateChange(
                stateHolder = changeState(
                    action = "onRetry",
                    onAwaitImageLoaded = { it },
                    onGameDataLoadFailed = {
                        setViewStateLoaderType(it.loaderState, false)
                        AwaitImageLoaded(systemClockProvider.getBootTime(), it.loaderState, it.interstitialState)
                    },
                ),
                onAwaitImageLoaded = { gameDataInitializer.preload(state.get().imageArg) },
            )
        }

        fun onSaveInstanceState() {
            // Before saving, pre-ad states pause an active ad wait. AwaitInterstitialResult
            // cancels its job but keeps its state, which is persisted, so onInit starts the wait
            // again after recreation.
            changeState(
                action = "onSaveInstanceState",
                onInitial = { it },
                onAwaitLoaderInfo = { it.copy(interstitialState = pauseInterstitialAwaiting(it.interstitialState)) },
                onAwaitBounceImageCentered = {
                    it.copy(interstitialState = pauseInterstitialAwaiting(it.interstitialState))
                },
                onAwaitImageLoaded = { it.copy(interstitialState = pauseInterstitialAwaiting(it.interstitialState)) },
                onAwaitDifficultySelection = {
                    it.copy(interstitialState = pauseInterstitialAwaiting(it.interstitialState))
                },
                onAwaitTimerDoneForDifficultySelection = {
                    it.copy(interstitialState = pauseInterstitialAwaiting(it.interstitialState))
                },
                onGameDataLoadFailed = { it.copy(interstitialState = pauseInterstitialAwaiting(it.interstitialState)) },
                onAwaitTimerDonePrepared = {
                    it.copy(interstitialState = pauseInterstitialAwaiting(it.interstitialState))
                },
                onAwaitDataLoaded = { it.copy(interstitialState = pauseInterstitialAwaiting(it.interstitialState)) },
                onAwaitScreenToOpenGame = {
                    it.copy(interstitialState = pauseInterstitialAwaiting(it.interstitialState))
                },
                onAwaitInterstitialResult = { stopAwaitInterstitialResult(); it },
                onAwaitGameOpen = { it },
                onClosed = { it },
            )
        }

        /**
         * This is the only step into AwaitInterstitialResult. The ad is shown only when one is
         * ready; the game then opens when awaitInterstitialJob delivers a result to
         * onInterstitialComplete. An outcome already recorded (no ad allowed, or one shown) opens
         * the game at once, as no further result comes then.
         */
        fun onScreenPreparedToOpenGame() {
            changeState(
                action = "onScreenPreparedToOpenGame",
                onAwaitScreenToOpenGame = {
                    when (it.interstitialState) {
                        InterstitialNotAllowed, InterstitialCompleted -> openGame(it.imageLoadingState)
                        else -> {
                            (it.interstitialState as? InterstitialReady)?.let { ready -> invokeInterstitial(ready.showAction) }
                            // Idle, Loading and a paused or running wait all enter
                            // AwaitInterstitialResult without showing anything. A later
                            // onInterstitialReady then shows the ad, and onInterstitialNotAllowed
                            // or a delivered result opens the game.
                            AwaitInterstitialResult(it.imageLoadingState)
                        }
                    }
                },
                onAwaitInterstitialResult = { it },
                onAwaitGameOpen = { it },
                onClosed = { it },
            )
        }

        /** Opens the game scene with the prepared game data; the popup then waits for it to open. */
        fun openGame(gameDataReady: GameDataReady): AwaitGameOpen {
            val gameData = gameDataReady.gameData
            // onInterstitialComplete and onInterstitialRestored open the scene inline in the same
            // way.
            openGameScene(gameData.coloredShapes, gameData.coloredShapesByBrush, gameData.difficulty, gameData.svgDifficulty)
            return AwaitGameOpen(gameDataReady)
        }

        fun onScreenResumed() {
            // On resume, pre-ad states restart a paused ad wait. AwaitInterstitialResult always
            // relaunches the wait with isRestored false, cancelling the previous job first.
            changeState(
                action = "onScreenResumed",
                onInitial = { it },
                onAwaitLoaderInfo = { it.copy(interstitialState = resumeInterstitialAwaiting(it.interstitialState)) },
                onAwaitBounceImageCentered = {
                    it.copy(interstitialState = resumeInterstitialAwaiting(it.interstitialState))
                },
                onAwaitImageLoaded = { it.copy(interstitialState = resumeInterstitialAwaiting(it.interstitialState)) },
                onAwaitDifficultySelection = {
                    it.copy(interstitialState = resumeInterstitialAwaiting(it.interstitialState))
                },
                onAwaitTimerDoneForDifficultySelection = {
                    it.copy(interstitialState = resumeInterstitialAwaiting(it.interstitialState))
                },
                onGameDataLoadFailed = {
                    it.copy(interstitialState = resumeInterstitialAwaiting(it.interstitialState))
                },
                onAwaitTimerDonePrepared = {
                    it.copy(interstitialState = resumeInterstitialAwaiting(it.interstitialState))
                },
                onAwaitDataLoaded = { it.copy(interstitialState = resumeInterstitialAwaiting(it.interstitialState)) },
                onAwaitScreenToOpenGame = {
                    it.copy(interstitialState = resumeInterstitialAwaiting(it.interstitialState))
                },
                onAwaitInterstitialResult = { awaitInterstitialResult(false); it },
                onAwaitGameOpen = { it },
                onClosed = { it },
            )
        }

        fun onTimerDone() {
            // The end of the timer resets the loader view in states still waiting, opens a
            // deferred difficulty selection, or lets prepared data go on to AwaitScreenToOpenGame
            // without an OpenGameViewState. Initial, AwaitLoaderInfo, AwaitBounceImageCentered,
            // AwaitScreenToOpenGame and AwaitGameOpen throw, and every branch keeps the loader
            // state as it is.
            changeState(
                action = "onTimerDone",
                onAwaitImageLoaded = { resetViewStateLoaderType(it.loaderState); it },
                onAwaitDifficultySelection = { resetViewStateLoaderType(it.loaderState); it },
                onAwaitTimerDoneForDifficultySelection = {
                    goToDifficultySelection(it.image, it.loaderState, it.interstitialState)
                },
                onGameDataLoadFailed = { it },
                onAwaitTimerDonePrepared = {
                    resetViewStateLoaderType(it.loaderState)
                    AwaitScreenToOpenGame(it.loaderState, it.interstitialState, it.imageLoadingState)
                },
                onAwaitDataLoaded = { resetViewStateLoaderType(it.loaderState); it },
                onAwaitInterstitialResult = { it },
                onClosed = { it },
            )
        }
    }

    // Produced by gameStartTrackerInteractor.getLoaderState. Every variant exposes a hint and
    // whether the image is already loaded, and only the timer variants carry a duration.
    sealed class LoaderState {
        abstract fun getHintItem(): HintItem
        abstract fun isAlreadyImageLoaded(): Boolean

        /**
         * WithTimer makes onImageReady and onGameDataPrepared wait for onTimerDone; its start time
         * and duration go into LoaderViewState.
         */
        data class WithTimer(
            private val hintItem: HintItem,
            private val isAlreadyImageLoaded: Boolean,
            private val startLoadingTime: Timestamp,
            private val duration: TimeOutSeconds,
        ) : LoaderState() {
            override fun getHintItem(): HintItem {
                return hintItem
            }

            override fun isAlreadyImageLoaded(): Boolean {
                return isAlreadyImageLoaded
            }

            fun getStartLoadingTime(): Timestamp {
                return startLoadingTime
            }

            fun getDuration(): TimeOutSeconds {
                return duration
            }
        }

        /**
         * NoTimer lets the popup go on as soon as the image or the game data is ready.
         */
        data class NoTimer(
            private val hintItem: HintItem,
            private val isAlreadyImageLoaded: Boolean,
        ) : LoaderState() {

            override fun getHintItem(): HintItem {
                return hintItem
            }

            override fun isAlreadyImageLoaded(): Boolean {
                return isAlreadyImageLoaded
            }
        }

        /**
         * TimerFinished is handled like NoTimer in every branch here, and its duration is not
         * passed to the view.
         */
        data class TimerFinished(
            private val hintItem: HintItem,
            private val isAlreadyImageLoaded: Boolean,
            private val duration: TimeOutSeconds,
        ) : LoaderState() {

            override fun getHintItem(): HintItem {
                return hintItem
            }

            override fun isAlreadyImageLoaded(): Boolean {
                return isAlreadyImageLoaded
            }

            fun getDuration(): TimeOutSeconds {
                return duration
            }
        }
    }

    // Result of changeState, passed to handleStateChange so its hooks see the state after the
    // transition.
    class StateHolder(
        val innerState: IInnerState,
    )
}
