/*
 * Measures how long a game takes to start for one image, from a click, retry or restart until the
 * game scene is ready, fails or the start screen closes, and logs warnings when that time passes
 * multiples of a timeout. A single state flow holds at most one start record: recordStart replaces
 * it with a fresh Active record, and recordFinish reads the elapsed time and always resets it to
 * Inactive. Step callbacks copy their durations into the active record. Collectors launched in
 * init exclude time spent while an image loads or the difficulty selector is open and mark
 * activity for the tracked image, so that pause accounting only happens after init has run.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.HintItem
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.onCancel
import com.garvolor.common.lifecycle.IDomainActivityTracker
import com.garvolor.colorbynumber.domain.model.SavedState
import com.garvolor.common.lifecycle.TrackerKey
import com.garvolor.common.lifecycle.SavedStateTracker
import com.garvolor.common.lifecycle.StartTracker
import com.garvolor.logger.logError as logWarning
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.common.time.TimedResult
import com.garvolor.common.time.BootTime
import com.garvolor.common.time.Duration
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.model.GameStartAction
import com.garvolor.colorbynumber.domain.interactor.GameStartEventListener
import com.garvolor.common.lifecycle.ISavedStateTracker
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentInteractor

class GameStartTrackerInteractor @Inject constructor(
    private val clockProvider: ISystemClockProvider,
    private val dispatchers: IDispatchers,
    private val domainActivityTracker: IDomainActivityTracker,
    private val coroutineScope: ICoroutineScope,
    private val screenTracker: IScreenTracker,
    private val savedStateTracker: ISavedStateTracker,
    private val parcelizeRepository: IParcelizeRepository,
) : GameStartEventListener, StartTracker<SavedState> {

    /**
     * Holds at most one timed start; Active records are immutable, and every update swaps in a
     * copy, so each change reaches the activity collector in init.
     */
    private val gameStartState = MutableStateFlow<GameStartState>(GameStartState.Inactive)

    /**
     * While either flag is true the current run is paused: its time so far is banked in actionTime
     * and nothing more is counted until both flags are false again.
     */
    private val isImageLoading = MutableStateFlow(false)
    private val isDifficultySelectorOpen = MutableStateFlow(false)

    override val key: TrackerKey = TrackerKey("GameStartTracker")

    private sealed class GameStartState {
        // startTime is the boot time when the current unpaused run began, and actionTime is the
        // time already banked from earlier runs or from a restored save; the step durations stay
        // null until their event arrives.
        data class Active(
            val imageId: ImageId,
            val gameSource: GameSource,
            val startTime: BootTime,
            val actionTime: Duration,
            val loadSvgFilesDuration: Duration? = null,
            val prepareImageDuration: Duration? = null,
            val loaderInfoLoadedDuration: Duration? = null,
            val imageLoadedDuration: Duration? = null,
        ) : GameStartState()

        data object Inactive : GameStartState()
    }

    private fun recordStart(
        imageId: ImageId,
        gameSource: GameSource,
        tag: String,
        onAlreadyExists: () -> Unit,
    ) {
        // A record already in progress is logged and reported through onAlreadyExists, then
        // overwritten anyway, so the earlier start never reaches a finish.
        val currentState = gameStartState.value
        when (currentState) {
            is GameStartState.Active -> {
                Logger.log("$LOG_TAG $tag, record already exists for ${currentState.imageId}, source = $gameSource!")
                onAlreadyExists.invoke()
            }

            GameStartState.Inactive -> {
                // all ok
            }
        }
        Logger.log("$LOG_TAG $tag $imageId, gameSource = $gameSource")
        val bootTime = clockProvider.getBootTime()
        // A new start always begins with nothing banked, even if the replaced record had time, and
        // its clock starts at the current boot time.
        val newState = GameStartState.Active(
            imageId = imageId,
            startTime = bootTime,
            actionTime = Duration(0),
            gameSource = gameSource,
        )
        gameStartState.value = newState
    }

    private fun recordFinish(
        imageId: ImageId,
        tag: String,
        initGameSceneDuration: Duration?,
        onGameStartedOnOtherImage: () -> Unit,
        onGameSlowlyStarted: () -> Unit,
        onNothingToTrack: () -> Unit,
    ) {
        when (val current = gameStartState.value) {
            is GameStartState.Active -> {
                // A finish for a different image measures nothing, yet the state is still reset
                // below, so the other image's record is dropped.
                if (imageId != current.imageId) {
                    Logger.log("$LOG_TAG $tag active ${current.imageId}, current $imageId")
                    onGameStartedOnOtherImage.invoke()
                } else {
                    val bootTime = clockProvider.getBootTime()
                    // Elapsed time is the current unpaused run plus what earlier runs stored in
                    // actionTime. With a start at 10, a pause at 13, a resume at 20 and a finish
                    // at 22, this gives 2 + 3 = 5.
                    // While paused, actionTime already holds the whole elapsed time.
                    val paused = isImageLoading.value || isDifficultySelectorOpen.value
                    val duration = if (paused) current.actionTime else bootTime - current.startTime + current.actionTime
                    Logger.log("$LOG_TAG $tag imageId: $imageId, duration: $duration, loaderInfoLoadedDuration: ${current.loaderInfoLoadedDuration}, imageLoadedDuration: ${current.imageLoadedDuration}, loadSvgFilesDuration: ${current.loadSvgFilesDuration}, prepareImageDuration: ${current.prepareImageDuration}, initGameSceneDuration: $initGameSceneDuration")
                    val gameStartTimeout = gamePrepareTimeout
                    // Branches are checked from the largest bound down and only the first match
                    // runs: with timeout T, a duration of 2.5T logs only the double warning, and a
                    // duration of T or less triggers nothing.
                    when {
                        duration > (gameStartTimeout + gameStartTimeout + gameStartTimeout).milliseconds -> {
                            logWarning("Spent triple time to start game!", Logger)
                        }

                        duration > (gameStartTimeout + gameStartTimeout).milliseconds -> {
                            logWarning("Spent double time to start game!", Logger)
                        }

                        duration > gameStartTimeout.milliseconds -> {
                            onGameSlowlyStarted.invoke()
                        }
                    }
                }
            }

            GameStartState.Inactive -> {
                onNothingToTrack.invoke()
            }
        }
        // Reached on every path, so after any finish call the tracker stays Inactive until the
        // next start.
        gameStartState.value = GameStartState.Inactive
    }

    /**
     * An Inactive tracker saves every field as null, which restoreState turns back into Inactive.
     * The saved actionTime already includes the running time, using the same paused rule as
     * recordFinish.
     */
    override val state: SavedState get() {
        val current = gameStartState.value
        val current2 = (current as? GameStartState.Active)
        return parcelizeRepository.parcelizeGameStartAction(GameStartAction(
            imageId = current2?.imageId,
            gameSource = current2?.gameSource,
            actionTime = current2?.let {
                if (isImageLoading.value || isDifficultySelectorOpen.value) it.actionTime
                else clockProvider.getBootTime() - it.startTime + it.actionTime
            },
            loaderInfoLoadedDuration = current2?.loaderInfoLoadedDuration,
            imageLoadedDuration = current2?.imageLoadedDuration,
            loadSvgFilesDuration = current2?.loadSvgFilesDuration,
            prepareImageDuration = current2?.prepareImageDuration,
        ))
    }

    override fun restoreState(savedState: SavedState) {
        // A null result from the repository leaves the current state untouched.
        val data: GameStartAction? = parcelizeRepository.restoreGameStartAction(savedState)
        data?.let {
            val restoredImageId = it.imageId
            // A saved imageId requires a saved gameSource and actionTime; if either is null, the
            // !! throws NullPointerException.
            val newState = if (restoredImageId != null) {
                val gameSource = it.gameSource!!
                // The clock restarts at restore time and the saved elapsed time becomes the banked
                // part: 7 seconds saved plus 2 seconds after the restore gives 9 at the finish.
                val bootTime = clockProvider.getBootTime()
                GameStartState.Active(
                    imageId = restoredImageId,
                    gameSource = gameSource,
                    startTime = bootTime,
                    actionTime = it.actionTime!!,
                    loaderInfoLoadedDuration = it.loaderInfoLoadedDuration,
                    imageLoadedDuration = it.imageLoadedDuration,
                    loadSvgFilesDuration = it.loadSvgFilesDuration,
                    prepareImageDuration = it.prepareImageDuration,
                )
            } else {
                GameStartState.Inactive
            }
            gameStartState.value = newState
        }
    }

    /**
     * Click, retry and restart all start a fresh record through the same path and ignore an
     * existing one apart from the log line.
     */
    override fun onImageClicked(imageId: ImageId, gameSource: GameSource) {
        recordStart(imageId = imageId, gameSource = gameSource, tag = "onImageClicked") {}
    }

    /**
     * A failed preparation ends the record the same way a ready scene does, with no scene-init
     * duration to log.
     */
    override fun onGameScenePrepareDataFail(imageId: ImageId) {
        recordFinish(
            imageId = imageId,
            tag = "onGameScenePrepareDataFail",
            initGameSceneDuration = null,
            onGameStartedOnOtherImage = {},
            onGameSlowlyStarted = {},
            onNothingToTrack = {},
        )
    }

    override fun onGameSceneReady(
        imageId: ImageId,
        initGameSceneDuration: Duration,
    ) {
        recordFinish(
            imageId = imageId,
            tag = "onGameSceneReady",
            initGameSceneDuration = initGameSceneDuration,
            onGameStartedOnOtherImage = {},
            onGameSlowlyStarted = {},
            onNothingToTrack = {},
        )
    }

    override fun onRetryPrepareImage(
        imageId: ImageId,
        gameSource: GameSource,
    ) {
        recordStart(
            imageId = imageId,
            gameSource = gameSource,
            tag = "onRetryPrepareImage",
        ) {}
    }

    override fun onRestartImageClicked(
        imageId: ImageId,
        gameSource: GameSource,
    ) {
        recordStart(
            imageId = imageId,
            gameSource = gameSource,
            tag = "onRestartImageClicked",
        ) {}
    }

    /**
     * onImageLoaded and onLoaderInfoLoaded log a warning when nothing is tracked, while the SVG
     * and prepare callbacks below ignore that case silently.
     */
    override fun onImageLoaded(
        duration: Duration,
    ) {
        when (val current = gameStartState.value) {
            is GameStartState.Active -> {
                gameStartState.value = current.copy(imageLoadedDuration = duration)
            }

            GameStartState.Inactive -> logWarning("Inactive in onImageLoaded", Logger)
        }
    }

    override fun onLoaderInfoLoaded(
        duration: Duration,
    ) {
        when (val current = gameStartState.value) {
            is GameStartState.Active -> {
                gameStartState.value = current.copy(loaderInfoLoadedDuration = duration)
            }

            GameStartState.Inactive -> logWarning("Inactive in onLoaderInfoLoaded", Logger)
        }
    }

    /**
     * Only the duration of the timed result is kept; its value is not read.
     */
    override fun onImageSvgFilesLoaded(
        loadImageSvgFilesResult: TimedResult<*>,
    ) {
        when (val current = gameStartState.value) {
            is GameStartState.Active -> {
                gameStartState.value = current.copy(loadSvgFilesDuration = loadImageSvgFilesResult.duration)
            }

            GameStartState.Inactive -> {
            }
        }
    }

    override fun onImagePrepared(
        preparedResult: TimedResult<*>,
    ) {
        when (val current = gameStartState.value) {
            is GameStartState.Active -> {
                gameStartState.value = current.copy(prepareImageDuration = preparedResult.duration)
            }

            GameStartState.Inactive -> {
            }
        }
    }

    /**
     * Both pause flags are cleared before recordFinish, so it reads the run as not paused and the
     * next start does not begin paused.
     */
    override fun onGameStartClosing(imageId: ImageId) {
        isImageLoading.value = false
        isDifficultySelectorOpen.value = false
        recordFinish(
            imageId = imageId,
            tag = "onGameStartClosing",
            initGameSceneDuration = null,
            onGameStartedOnOtherImage = {},
            onGameSlowlyStarted = {},
            onNothingToTrack = {},
        )
    }

    /**
     * The image id is not used; the flag applies to whichever record is active, and the same holds
     * for the three flag methods below.
     */
    override fun onImageLoadingStarted(imageId: ImageId) {
        isImageLoading.value = true
    }

    override fun onImageLoadingFinished(imageId: ImageId) {
        isImageLoading.value = false
    }

    override fun onDifficultySelectorOpened(imageId: ImageId) {
        isDifficultySelectorOpen.value = true
    }

    override fun onDifficultySelectorClosed(imageId: ImageId) {
        isDifficultySelectorOpen.value = false
    }

    // No caller or neighbour tells a hint or a timer for the loader, so it runs none; the picture
    // counts as loaded once this start's record holds its image-loaded step.
    override suspend fun getLoaderState(imageId: ImageId): GameStartPopupLibgdxFragmentInteractor.LoaderState =
        GameStartPopupLibgdxFragmentInteractor.LoaderState.NoTimer(
            hintItem = object : HintItem {},
            isAlreadyImageLoaded = (gameStartState.value as? GameStartState.Active)
                ?.let { it.imageId == imageId && it.imageLoadedDuration != null } == true,
        )

    /**
     * Registering first lets the saved-state tracker read and restore this record, and the
     * onCancel hook hands this interactor to the screen tracker once the scope is cancelled.
     */
    override fun init() {
        savedStateTracker.register(this)
        coroutineScope.onCancel {
            screenTracker.onGameStartResult(
                coroutineScope = coroutineScope,
                interactor = this@GameStartTrackerInteractor,
            )
        }
        coroutineScope.launch(dispatchers.computation) {
            // Every new Active value, including a copy with one new step duration, marks activity
            // for its image; Inactive values do nothing.
            gameStartState.collect {
                val current = gameStartState.value
                when (current) {
                    is GameStartState.Active -> {
                        domainActivityTracker.markActivity(current.imageId)
                    }

                    GameStartState.Inactive -> Unit
                }
            }
        }
        coroutineScope.launch(dispatchers.unconfined) {
            // time spent while an image loads or the difficulty selector is open is not counted
            combine(isImageLoading, isDifficultySelectorOpen) { loading, selectorOpen -> loading || selectorOpen }
                .distinctUntilChanged()
                .collect { paused ->
                    val current = gameStartState.value as? GameStartState.Active ?: return@collect
                    val now = clockProvider.getBootTime()
                    // Pausing banks the run so far into actionTime, and resuming only moves
                    // startTime to now, so the gap between them is never counted: with startTime
                    // 10, a pause at 13 banks 3, and a resume at 20 sets startTime to 20.
                    gameStartState.value = if (paused) {
                        current.copy(actionTime = now - current.startTime + current.actionTime)
                    } else {
                        current.copy(startTime = now)
                    }
                }
        }
    }

    companion object {
        private const val LOG_TAG = "GameStartTracker"

        /**
         * Base bound for the slow-start checks in recordFinish, which compares elapsed time
         * against one, two and three times this value.
         */
        val gamePrepareTimeout: TimeOutSeconds = TimeOutSeconds(4)
    }
}
