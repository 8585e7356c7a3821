/*
 * Backs the coloring game screen by relaying interactor, game-logic, premium and popup flows into
 * LiveData and StateFlow fields that the screen observes, and by forwarding user actions back to
 * the interactor and game logic. init starts the interactor, opens the image unless a saved exit
 * flag says otherwise, and starts one collector coroutine per source flow. Lifecycle callbacks
 * save a background timestamp and the preview on pause, may show a timeout popup on resume, and
 * record game time and analytics on clear. A palette hint, armed through a conflated channel,
 * highlights the nearest unfinished color when no color is selected, at most once per three
 * seconds.
 */
package app.gamescene

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.config.remote.RemoteConfigSource
import app.domain.device.AnalyticsTracker as DeviceAnalyticsTracker
import app.domain.repository.DeviceInfoProvider
import app.domain.usecase.HasPremiumUseCase
import app.seldazo.PreviewHolder
import app.gl.shader.GameSceneGLRenderer
import app.handler.di.PopupActionQueue
import app.info.model.AnalyticsTracker
import app.info.model.PremiumSource
import app.infosystem.trigger.SavedStateHandler
import app.init.AppRouter
import app.livedata.SingleLiveEvent
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import app.gamescene.interactor.GameSceneFragmentInteractor
import app.infosystem.config.RemoteConfig
import app.core.RequestProvider
import app.analytics.FragmentStateHost
import app.analytics.TaskHandler
import app.startup.data.ClockRepository
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements the screen's view-model contract. Several values are kept in savedStateHandle under
 * the companion keys so that init can restore them after the process is recreated.
 */
class GameSceneViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchers: RequestProvider,
    private val interactor: GameSceneFragmentInteractor,
    private val gameLogicUi: GameLogic,
    private val globalRouter: ScreenRouter,
    seldaZoRouter: AppRouter,
    private val glRenderer: GameSceneGLRenderer,
    private val seldaZoHelper: PreviewHolder,
    private val pictureRenderer: FocusListener,
    private val infoSystemPopupTrigger: SavedStateHandler,
    private val timeProvider: ClockRepository,
    private val screenTracker: FragmentStateHost,
    private val dateTimeProvider: ClockRepository,
    private val analytics: AnalyticsTracker,
    private val popupManager: PopupActionQueue,
    private val rewardPopupManager: TaskHandler,
    private val premiumManager: DeviceAnalyticsTracker,
    private val hasPremiumUseCase: HasPremiumUseCase,
    private val args: GameSceneFragment.Args,
    private val remoteConfigInteractor: RemoteConfigSource,
    private val deviceRepository: DeviceInfoProvider,
) : InitOnceViewModel(), Logger2 {

    /**
     * These start as null until the interactor first emits, so observers of the derived LiveData
     * can receive null before a real position or alignment.
     */
    private val bannerPositionFlow = MutableStateFlow<BannerPosition?>(null)
    private val bannerFlow = MutableStateFlow<BannerAlignment?>(null)
    /**
     * Holds the inverse of the premium flag (set in init), so it stays false until
     * hasPremiumUseCase reports no premium.
     */
    private val shouldShowFlow = MutableStateFlow(false)

    private val timeoutDialogLive = MutableLiveData<Boolean>()

    private val colorPaletteLive = MutableLiveData<List<ColorPaletteItem>>()
    private val fillHintLive = MutableLiveData<Drawable>()
    private val busyLive = MutableLiveData(false)
    private val fillColorLive = MutableLiveData<AppState>()
    private val paletteTouchLive = MutableLiveData<AppState>()
    /**
     * Palette index to highlight as a hint; INDEX_NONE (-1) clears the highlight.
     */
    private val selectedColorIndex = SingleLiveEvent<Int>()
    private val noMoreHintsEvent = SingleLiveEvent<Boolean>()
    private val premiumLive: LiveData<Boolean> = interactor.rewardedState.asFlow().asLiveData()
    private val trackingLive = MutableLiveData<Boolean>()
    private val bannerPositionLive: LiveData<BannerPosition> = bannerPositionFlow.asLiveData()
    private val bannerLive: LiveData<BannerAlignment> = bannerFlow.asLiveData()
    private val shouldShowLive: LiveData<Boolean> = shouldShowFlow.asLiveData()

    /**
     * Last position passed to selectColor; showPaletteHint searches outward from here. With the
     * default -1, the probes run -1 (no item), then 0, then -2 (no item), so the search still
     * reaches the start of the list.
     */
    private var selectedPosition = -1

    /**
     * Written only by the paletteHintEvent collector in init; showPaletteHint does nothing while
     * it is false.
     */
    private val paletteHintPending = AtomicBoolean(false)
    /**
     * Time the last hint was shown; null disables the three-second throttle.
     */
    private var lastHintTime: x.b.a.d? = null
    /**
     * -1 means no known background timestamp, which makes appGoesForeground skip the timeout
     * check.
     */
    private var timeInBackground = args.timeGoesToBackground ?: -1L
    /**
     * Once true, appGoesForeground never shows the timeout popup.
     */
    private var exitRequested = false

    /**
     * CONFLATED keeps only the latest value, so offer never suspends and a false sent just before
     * a true may never be seen by the collector.
     */
    val paletteHintEvent = Channel<Boolean>(Channel.CONFLATED)

    override fun getRendererHost() = pictureRenderer

    override fun isBusy(): LiveData<Boolean> = busyLive

    override fun isPreviewVisible(): LiveData<Boolean> = trackingLive

    override fun getProgress(): LiveData<Boolean> = premiumLive

    override fun getPreviewDrawable(): LiveData<Drawable> = fillHintLive

    override fun isInteractive(): LiveData<Boolean> = shouldShowLive

    override fun getPaletteView(): GameSceneGLRenderer = glRenderer

    override fun getMessageState(): LiveData<Boolean> = timeoutDialogLive

    override fun getSelectedColorIndex(): LiveData<Int> = selectedColorIndex

    override fun getBannerPosition(): LiveData<BannerPosition> = bannerPositionLive

    override fun getFillColorState(): LiveData<AppState> = fillColorLive

    override fun getBannerState(): LiveData<BannerAlignment> = bannerLive

    override fun getPaletteItems(): LiveData<List<ColorPaletteItem>> = colorPaletteLive

    override fun getNotificationState() = noMoreHintsEvent

    override fun dismissDialog() {
        // Sends false to the game logic's input-enabled channel.
        gameLogicUi.getInputEnabled().offer(false)
    }

    override fun resetZoom() {
        // Writes only when currently true, so observers get no repeated false.
        if (trackingLive.value == true) {
            trackingLive.value = false
        }
    }

    override fun selectColor(position: Int) {
        selectedPosition = position
    }

    override fun getTimerState(): LiveData<AppState> = paletteTouchLive

    override fun onBackPressed() {
        // exitRequested is set first so a concurrent appGoesForeground sees it; savePreview
        // finishes before savePreviewStarted is cancelled.
        viewModelScope.launch {
            exitRequested = true
            interactor.exitEvents.offer(true)
            interactor.savePreview()
            interactor.savePreviewStarted.cancel()
        }
    }

    override fun onDestroyView() {
        pictureRenderer.release()
        busyLive.postValue(false)
    }

    override fun onPause() {
        // Stored both in the field and in savedStateHandle, so init can restore it after
        // recreation.
        timeInBackground = timeProvider.getTimestamp()
        savedStateHandle[KEY_TIME_IN_BACKGROUND] = timeInBackground
        viewModelScope.launch {
            interactor.savePreview()
            interactor.saveProgressInBackground()
        }
    }

    override fun onResume() {
        // Runs apart from appGoesForeground so that its delay does not hold back these updates.
        viewModelScope.launch {
            with(interactor) {
                gameStartTime = elapsedTimeState.value
                if (!rewardedState.value) {
                    cleared.set(false)
                }
            }
        }
        viewModelScope.launch {
            appGoesForeground()
        }
    }

    /**
     * The work runs in GlobalScope because viewModelScope is cancelled on clear. The two launches
     * run with no ordering between flush and the analytics calls.
     */
    override fun onCleared() {
        gameLogicUi.getInputEnabled().offer(false)
        GlobalScope.launch(dispatchers.io()) {
            // Reads the current game state once; if no image is loaded, only the pending events
            // are sent and the popup trigger is told the scene closed.
            val game = gameLogicUi.getGameState().asFlow().take(1).first()?.image
            if (game != null) {
                // True when at least one shape has not yet reached its target color.
                val hasUnpaintedShapes = game.shapes.any {
                    !it.isTargetColorReached()
                }
                interactor.updateGameTime(game.id, hasUnpaintedShapes)
                analytics.trackPictureCompleted(
                    game.id,
                    hasUnpaintedShapes,
                    interactor.getElapsedTime()
                )
            }
            analytics.sendPendingEvents()
            infoSystemPopupTrigger.onSceneClosed()
        }
        GlobalScope.launch(dispatchers.io()) {
            interactor.flush()
        }
    }

    override fun init(restored: Boolean) {
        // A restore reported by either the caller or the fragment arguments counts as restored.
        interactor.start(viewModelScope, restored || args.restored)
        rewardPopupManager.setState(viewModelScope, restored || args.restored)
        val imageId = savedStateHandle.get<Long>(KEY_IMAGE_ID) ?: -1
        // A saved timestamp replaces the one from the arguments only when it is positive.
        savedStateHandle.get<Long>(KEY_TIME_IN_BACKGROUND)?.let {
            if (it > 0) {
                timeInBackground = it
            }
        }
        val exit = savedStateHandle.get<Boolean>(KEY_SHOULD_EXIT) == true
        // true unless a game is already running in the interactor
        exitRequested = if (exit.not()) interactor.openImage(imageId, timeInBackground) else true

        viewModelScope.launch {
            with(interactor) {
                // Mirrors the rewarded state into KEY_SHOULD_EXIT, so a recreated view model skips
                // openImage and starts with exitRequested true.
                rewardedStateFlow.collect {
                    savedStateHandle[KEY_SHOULD_EXIT] = it
                }
            }
        }

        infoSystemPopupTrigger.clear()
        pictureRenderer.attach(viewModelScope)

        glRenderer.bindSurface(pictureRenderer)
        // The preview is read once and the holder is then cleared, so a later init gets whatever
        // the holder returns after clear.
        fillHintLive.postValue(seldaZoHelper.getPreview())
        seldaZoHelper.clear()

        // Each flow has its own coroutine because collect suspends for as long as its flow is
        // active; a second collect placed in the same coroutine would not start until the first
        // one ended.
        viewModelScope.launch {
            interactor.paletteItems.collect { colorPaletteLive.value = it }
        }
        viewModelScope.launch {
            interactor.bannerPosition.collect { bannerPositionFlow.value = it }
        }
        viewModelScope.launch {
            interactor.bannerAlignment.collect { bannerFlow.value = it }
        }
        viewModelScope.launch {
            // consumeAsFlow allows a single collector; collectLatest keeps only the newest value
            // while the previous one is being stored.
            paletteHintEvent.consumeAsFlow().collectLatest { paletteHintPending.set(it) }
        }
        viewModelScope.launch {
            // The interactive state is shown only while the user has no premium.
            hasPremiumUseCase.observe().collect { shouldShowFlow.value = !it }
        }
        viewModelScope.launch {
            interactor.fillColorState.collect { fillColorLive.value = it }
        }
        viewModelScope.launch {
            interactor.findShapeState.collect { paletteTouchLive.value = it }
        }
        viewModelScope.launch {
            interactor.previewVisible.collect { trackingLive.value = it }
        }
        viewModelScope.launch {
            interactor.noHintsLeft.collect { openNoMoreHintsDialog() }
        }
        viewModelScope.launch {
            interactor.noBucketsLeft.collect { openNoMoreBucketsDialog() }
        }
        viewModelScope.launch {
            popupManager.popups.collect { globalRouter.showPopup(it) }
        }
        viewModelScope.launch {
            interactor.pictureCompleted.collect { globalRouter.openCompletion(it) }
        }
        viewModelScope.launch {
            gameLogicUi.getGameState().asFlow().collect { pictureRenderer.render(it) }
        }
        viewModelScope.launch {
            rewardPopupManager.rewards.collect { interactor.applyReward(it) }
        }
        viewModelScope.launch {
            screenTracker.trackGameScene()
        }
        viewModelScope.launch {
            interactor.hintUsed.collect { resetSelectedColorIndex() }
        }
        viewModelScope.launch {
            interactor.colorCompleted.collect { showPaletteHint() }
        }
        // Runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(dispatchers.io()) {
            deviceRepository.saveLastOpenedScreen()
        }
    }

    /**
     * Shows the timeout popup when the remote config asks for it. For example, with a limit of 5
     * minutes, a background stamp of 0 and now at 360000 ms, 360000 > 300000, so the dialog flag
     * is set, then cleared after timeToLoad ms, and the continue screen opens.
     */
    suspend fun appGoesForeground() {
        remoteConfigInteractor.loadConfig().apply {
            // apply is inline, so this return leaves appGoesForeground itself.
            if (goesForegroundReaction != RemoteConfig.POPUP) return
            val timeInBackgroundLimit = goesForegroundTimeInBackground
            val timeToLoad = goesForegroundTimeToLoad
            val dialogWaitingAnswer = savedStateHandle.get<Boolean>(KEY_WAITING_FOR_DIALOG_ANSWER) == true
            if (!exitRequested && dialogWaitingAnswer.not()) {
                val currentTime = timeProvider.getTimestamp()
                if (timeInBackground != -1L
                    &&
                    (currentTime - timeInBackground) > TimeUnit.MINUTES.toMillis(timeInBackgroundLimit)
                ) {
                    timeoutDialogLive.value = true
                    delay(timeToLoad)
                    timeoutDialogLive.value = false
                    globalRouter.navigateToScreen(ContinueColoringScreen)
                    // Once set, later resumes skip the popup, because nothing here resets this
                    // flag.
                    savedStateHandle[KEY_WAITING_FOR_DIALOG_ANSWER] = true
                }
            }
        }
    }

    /**
     * Sends false to disarm the hint, then re-arms it only if no color is selected. Both values
     * pass through the conflated channel.
     */
    suspend fun schedulePaletteHintReminder() {
        paletteHintEvent.offer(false)
        val state = gameLogicUi.getGameState().asFlow().take(1).first()
        if (state?.selectedColor == null) {
            paletteHintEvent.offer(true)
        }
    }

    /**
     * Gate order: the hint must be armed, a selected color resets the throttle and aborts, and a
     * hint within 3000 ms of the last one is skipped.
     */
    suspend fun showPaletteHint() {
        if (!paletteHintPending.get()) {
            return
        }
        val state = gameLogicUi.getGameState().asFlow().take(1).first()
        if (state?.selectedColor != null) {
            lastHintTime = null
            return
        }
        val time = dateTimeProvider.now()
        val lastTime = lastHintTime
        // show the hint at most once per 3 seconds
        if (lastTime != null && Duration.between(lastTime, time).toMillis() <= 3000) {
            return
        }
        lastHintTime = time
        var nextPosition: Int? = null
        colorPaletteLive.value?.let { items ->
            val positionToFind = selectedPosition
            // search outwards from the selected position for an unfinished color
            val queue = LinkedList<Int>().apply {
                add(0)
                add(1)
                add(-1)
            }
            while (queue.isNotEmpty()) {
                val deltaPosition = queue.removeFirst()
                val position = positionToFind + deltaPosition
                items.getOrNull(position)?.apply {
                    if (!isCompleted) {
                        nextPosition = position
                        return@let
                    }
                }
                when {
                    // The left side stops extending at position 0 and the right side at the last
                    // index, so the queue drains and the loop ends when every item is completed.
                    deltaPosition < 0 && position > 0 -> {
                        queue.add(deltaPosition - 1)
                    }
                    deltaPosition > 0 && position + 1 < items.size -> {
                        queue.add(deltaPosition + 1)
                    }
                }
            }
        }
        nextPosition?.let {
            selectedColorIndex.value = it
        }
        // Re-arms the reminder whether or not a position was found.
        schedulePaletteHintReminder()
    }

    override fun selectItem(colorPaletteItem: ColorPaletteItem) {
        // The interactor is cleared before the color is selected, and the hint is disarmed
        // afterwards.
        interactor.onCleared()
        gameLogicUi.selectColor(colorPaletteItem.id)
        resetSelectedColorIndex()
        paletteHintEvent.offer(false)
    }

    fun resetSelectedColorIndex() {
        // postValue applies asynchronously, so a check made right after this call may still see
        // the old index.
        if (selectedColorIndex.value != INDEX_NONE) {
            selectedColorIndex.postValue(INDEX_NONE)
        }
    }

    override fun onPaletteTouched() {
        // Clearing the throttle lets the next hint appear immediately.
        lastHintTime = null
        resetSelectedColorIndex()
        viewModelScope.launch {
            schedulePaletteHintReminder()
        }
    }

    override fun onFindNextShapeClicked() {
        viewModelScope.launch {
            // A false result from the interactor falls back to showing the palette hint.
            if (!interactor.onFindNextShapeClicked()) {
                showPaletteHint()
            }
        }
    }

    override fun onLetterClicked() {
        // Clears the no-hints notification before opening the premium flow with the REMOVE_ADS
        // source.
        noMoreHintsEvent.value = false
        viewModelScope.launch {
            premiumManager.openPremium(PremiumSource.REMOVE_ADS)
        }
    }

    override fun onTouchEvent(x: Float, y: Float) {
        viewModelScope.launch {
            // The hint check completes before the touch reaches the game logic.
            showPaletteHint()
            gameLogicUi.onTouchEvent(x, y)
        }
    }

    override fun onTrackOpening() {
        viewModelScope.launch {
            interactor.trackOpening(args.startedFromNew)
        }
    }

    override fun onFinishAll() {
        viewModelScope.launch {
            interactor.finishAll()
        }
    }

    override fun openNoMoreHintsDialog() {
        viewModelScope.launch {
            // Skips the popup while no image is loaded in the current game state.
            gameLogicUi.getGameState().asFlow().take(1).first()?.image ?: return@launch
            val gameSceneRewarded = interactor.getHintsPerView()
            rewardPopupManager.showNoMoreHints(gameSceneRewarded)
        }
    }

    override fun openNoMoreBucketsDialog() {
        viewModelScope.launch {
            gameLogicUi.getGameState().asFlow().take(1).first()?.image ?: return@launch
            val gameSceneRewarded = interactor.getBucketsPerView()
            rewardPopupManager.showNoMoreBuckets(gameSceneRewarded)
        }
    }

    override fun onFillColorClicked() {
        viewModelScope.launch {
            // As with find-next-shape, a false result shows the palette hint instead.
            if (!interactor.onFillColorClicked())
                showPaletteHint()
        }
    }

    /**
     * Builds the view model around a given SavedStateHandle; the implementation supplies the other
     * constructor arguments.
     */
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): GameSceneViewModel
    }

    /**
     * savedStateHandle keys; INDEX_NONE marks that no palette index is highlighted.
     */
    companion object {
        private const val KEY_IMAGE_ID = "KEY_IMAGE_ID"
        private const val KEY_TIME_IN_BACKGROUND = "KEY_TIME_IN_BACKGROUND"
        private const val KEY_SHOULD_EXIT = "KEY_SHOULD_EXIT"
        private const val KEY_WAITING_FOR_DIALOG_ANSWER = "KEY_WAITING_FOR_DIALOG_ANSWER"
        private const val INDEX_NONE = -1
    }
}
