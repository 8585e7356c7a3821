/*
 * Runs the screen shown after a sketch is colored: a private ScreenState machine steps through
 * loading, painting, finished painting and completed, and each step is copied into the shared
 * screen state. init starts coroutines that wait on four flows (start paint, finish paint, prepare
 * image, move image) and on popup and interstitial results, then picks a starting state from the
 * saved status. UI callbacks such as onImageLoaded, onPaintDone, onSkipClicked and
 * onSkipButtonGone move the machine through updateState, which throws when the current state has
 * no handler. Once the screen completes, it opens the game end, either directly or after an
 * interstitial, the rewards popup or the something-went-wrong dialog.
 */
package com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done

import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.data.popup.GameEndRewardsClose
import com.garvolor.colorbynumber.data.popup.SketchColoringWellDoneCloseAction
import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.vbplugin.domain.core.apis.RateAppSkippedReason
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.Timestamp
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRateUsInteractor
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import java.util.LinkedList
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Suppress("ktlint:standard:comment-wrapping")
internal class SketchColoringWellDoneFragmentInteractor
@Inject
constructor(
    private val dispatchers: IDispatchers,
    private val state: State<ISketchColoringWellDoneFragmentState>,
    private val router: ISketchColoringWellDoneFragmentRouter,
    private val params: IFragmentInteractorParams,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val sketchColoringWellDoneFragmentAnalyticsInteractor: ISketchColoringWellDoneFragmentAnalyticsInteractor,
    private val interstitialInteractor: IInterstitialInteractor,
    private val rateUsInteractor: IRateUsInteractor,
    private val audioInteractor: IAudioInteractor,
    private val dateTimeProvider: IDateTimeProvider,
    private val gameDataProviderDomain: IGameDataProviderDomain,
    private val popupInteractor: IPopupInteractor,
    private val coreAdsApi: CoreAdsApi,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
) : BaseFragmentInteractor(), ISketchColoringWellDoneFragmentInteractorDi {
    // Set only by startPaint, which runs on the Ready to PaintImage step; stays null otherwise,
    // for example on a restored screen, and then the skip analytics get a null duration.
    private var startTime: Timestamp? = null

    /** Last state transitions, written to the log when a transition fails */
    private val pendingLog = LinkedList<String>()

    // Every assignment, including one to the same state, copies the status it restores to into
    // the shared state.
    private var screenState: ScreenState by Delegates.observable(ScreenState.Loading(false)) { _, _, newState ->
        state.update { it.copyInner(newState.toStatus(), it.shouldShowRateUs) }
    }

    /** Sets up the screen, depending on where the previous session stopped */
    override fun init(restored: Boolean) {
        // On a restored screen, starting and finishing the paint are marked at once, so the
        // waiting coroutines below go ahead without any paint animation.
        params.coroutineScope.launch { runInitRestoredFlow(restored) }
        // Waits until painting has finished, then plays the small stars sound; this runs for
        // restored screens too.
        params.coroutineScope.launch { runInitFlow() }
        // The main-immediate dispatcher runs these bodies without a re-dispatch when init is
        // already on the main thread.
        params.coroutineScope.launch(context = dispatchers.main.immediate) { runInitMainFlow(restored) }
        // Waits for the paint to start, then asks for the image move, but only on a fresh screen.
        params.coroutineScope.launch(context = dispatchers.main.immediate) { runInitBackgroundFlow(restored) }
        // Waits for the paint to finish, then plays the completion sound, but only on a fresh
        // screen.
        params.coroutineScope.launch(context = dispatchers.main.immediate) { runInitDetailFlow(restored) }
        // The rewards popup's close and the something-went-wrong dialog's close move the screen
        // on to the game end; the interstitial's result moves it on to the rewards or the game end.
        params.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { runRewardsClosedFlow() }
        // UNDISPATCHED runs each body up to its first suspension right away, so every first()
        // collector is already waiting before init goes on.
        params.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { runSomethingWentWrongClosedFlow() }
        params.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { runInterstitialResultFlow(restored) }
        // Without the game's data the picture cannot be prepared: the screen stays loading, tells
        // the player something went wrong and goes on to the game end when the dialog closes.
        if (!restored && !gameDataProviderDomain.isGameDataInitialized) {
            // No restored status is read on this path, so the screen stays Loading;
            // openGameEndScreen has an onLoading handler for this case.
            params.coroutineScope.launch {
                router.openSomethingWentWrongDialogFromSketchColoringWellDoneScreen(
                    popupInteractor.prepareImageOnSketchColoringCloseFromSomethingWentWrong(),
                )
            }
            return
        }
        // Maps the saved status ordinal to a start: 0 goes from Loading to Ready, 1 goes to
        // FinishPaintImage, 2 goes to Restored; any other value throws.
        when (state.get().state.ordinal) {
            0 -> {
                setRestoredState(false)
                updateState("init", onLoading = { ScreenState.Ready })
            }

            // Painting had already finished, so the skip-button step runs at once:
            // FinishPaintImage becomes Completed and routing starts. The return also skips
            // runInitEndFlow.
            1 -> {
                setRestoredState(true)
                updateState("init", onLoading = { ScreenState.FinishPaintImage })
                onSkipButtonGone()
                return
            }

            2 -> {
                setRestoredState(true)
                updateState("init", onLoading = { ScreenState.Restored })
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Runs only for ordinals 0 and 2; with 2 this makes a second image move after the one from
        // setRestoredState.
        params.coroutineScope.launch { runInitEndFlow() }
    }

    /** When the Back Button is pressed */
    override fun onBackPressed() {
    }

    /** When the skip button is clicked */
    override fun onSkipClicked() {
        // Read once into a local, so the null check and the subtraction use the same value.
        val currentStartTime = startTime
        sketchColoringWellDoneFragmentAnalyticsInteractor.submitAnimationSkipped(
            imageId = state.get().imageArg.imageItem.imageId,
            mode = state.get().imageArg.imageItem.gameMode,
            categoryId = state.get().imageArg.imageItem.categoryId,
            imageMode = state.get().imageArg.imageItem.imageMode,
            imageSource = state.get().imageArg.imageItem.imageSource,
            difficulty = state.get().difficulty,
            duration = currentStartTime?.let { dateTimeProvider.currentTime - it },
        )

        // A skip during painting finishes it; repeated skips in FinishPaintImage or Completed keep
        // the state; a skip in any other state throws inside updateState.
        updateState(
            "onSkipClicked",
            onPaintImage = {
                finishPaintFlow.value = true
                ScreenState.FinishPaintImage
            },
            onFinishPaintImage = { it },
            onCompleted = { it },
        )
    }

    override fun onGlareEffectAnimationDone() {
        params.coroutineScope.launch { runGlareEffectAnimationDone() }
    }

    override fun onSkipButtonGone() {
        // Set only inside the FinishPaintImage handler, so routing starts once, on the real step
        // to Completed; a later call while Completed changes nothing.
        var gameComplete = false
        updateState(
            "onSkipButtonGone",
            onFinishPaintImage = {
                gameComplete = true
                ScreenState.Completed
            },
            onCompleted = { it },
        )

        if (gameComplete) {
            params.coroutineScope.launch { runSkipButtonGoneFlow() }
        }
    }

    override fun playStarsSound() {
        audioInteractor.playStarsSmall()
    }

    override fun startPlayingCompleteSound() {
        audioInteractor.playSketchColoringComplete()
    }

    // replay = 1 keeps the last emission, so a collector that subscribes late, such as
    // runInitEndFlow, still gets it.
    override val moveImageFlow = MutableSharedFlow<Unit>(replay = 1)
    override val prepareImageFlow = MutableSharedFlow<Unit>(replay = 1)
    // StateFlows let first { it } return at once when the flag was set to true before the
    // collector started.
    override val startPaintFlow = MutableStateFlow<Boolean>(false)
    override val finishPaintFlow = MutableStateFlow<Boolean>(false)

    // From Ready, loading the image starts the paint; from Restored it goes straight to Completed;
    // while still Loading it throws, because no handler is given.
    override fun onImageLoaded() {
        updateState(
            "onImageLoaded",
            onReady = {
                startPaint()
                ScreenState.PaintImage
            },
            onRestored = { ScreenState.Completed },
            onShowInterstitial = { it },
            onPaintImage = { it },
            onFinishPaintImage = { it },
            onCompleted = { it },
        )
    }

    override fun onPaintDone(skipped: Boolean) {
        // Analytics are sent only when the animation ran to its end; in both cases the state
        // changes the same way as on a skip.
        if (!skipped) {
            sketchColoringWellDoneFragmentAnalyticsInteractor.submitAnimationShown(
                imageId = state.get().imageArg.imageItem.imageId,
                mode = state.get().imageArg.imageItem.gameMode,
                categoryId = state.get().imageArg.imageItem.categoryId,
                imageMode = state.get().imageArg.imageItem.imageMode,
                imageSource = state.get().imageArg.imageItem.imageSource,
                difficulty = state.get().difficulty,
            )
        }
        updateState(
            "onPaintDone",
            onPaintImage = {
                finishPaintFlow.value = true
                ScreenState.FinishPaintImage
            },
            onFinishPaintImage = { it },
            onCompleted = { it },
        )
    }

    private fun runInitRestoredFlow(restored: Boolean) {
        if (restored) startPaintFlow.value = true
    }

    private suspend fun runInitFlow() {
        // Suspends until some path sets finishPaintFlow to true: a skip, the end of painting, or a
        // restore.
        finishPaintFlow.first { it }
        playStarsSound()
    }

    private fun runInitMainFlow(restored: Boolean) {
        if (restored) finishPaintFlow.value = true
    }

    private suspend fun runInitBackgroundFlow(restored: Boolean) {
        startPaintFlow.first { it }
        if (!restored) moveImageFlow.emit(Unit)
    }

    private suspend fun runInitDetailFlow(restored: Boolean) {
        finishPaintFlow.first { it }
        if (!restored) startPlayingCompleteSound()
    }

    private suspend fun runInitEndFlow() {
        // Returns at once if setRestoredState has already emitted, thanks to the replay buffer.
        prepareImageFlow.first()
        moveImageFlow.emit(Unit)
    }

    private fun runGlareEffectAnimationDone() {
        playStarsSound()
    }

    private suspend fun runSkipButtonGoneFlow() {
        openRewardsOrGameEndScreen()
    }

    private suspend fun runRewardsClosedFlow() {
        popupInteractor.actionsFlow.filterIsInstance<GameEndRewardsClose>().first()
        openGameEndScreen()
    }

    private suspend fun runSomethingWentWrongClosedFlow() {
        popupInteractor.actionsFlow.filterIsInstance<SketchColoringWellDoneCloseAction>().first()
        openGameEndScreen()
    }

    /** After the interstitial, the rewards popup opens when the game end grants buckets; else the game end. */
    private suspend fun runInterstitialResultFlow(restored: Boolean) {
        // Only the arrival of the first value matters; the value itself is not used.
        interstitialInteractor.getSketchColoringFlow(params.screenKey, restored).first()
        val currentState = state.get()
        // Example: a count of 3 opens the rewards popup, whose close is caught by
        // runRewardsClosedFlow and leads to the game end; a count of 0 opens the game end
        // directly.
        if (currentState.gameEndRewardBucketCount > 0) {
            router.showGameEndRewardsFromSketchColoring(currentState.imageArg.imageItem, currentState.gameEndRewardBucketCount)
        } else {
            openGameEndScreen()
        }
    }

    /** Prepares the image right away, before the launching thread continues */
    private fun setRestoredState(restored: Boolean) {
        // Emitting into a replay-1 shared flow with no subscribers does not suspend, so with
        // UNDISPATCHED the value is stored before init calls updateState.
        params.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            prepareImageFlow.emit(Unit)
            if (restored) moveImageFlow.emit(Unit)
        }
    }

    private fun startPaint() {
        sketchColoringWellDoneFragmentAnalyticsInteractor.submitScreenSketchColoringOpened()
        // This timestamp is what onSkipClicked subtracts from the current time to get the skip
        // duration.
        startTime = dateTimeProvider.currentTime
        startPaintFlow.value = true
    }

    private suspend fun openRewardsOrGameEndScreen() {
        // Suspends until the first benefits value arrives; the updateState call after it throws
        // unless the screen is Completed.
        val userBenefits = userBenefitsInteractor.userBenefitsFlow.first()
        updateState("openRewardsOrGameEndScreen", onCompleted = { it })
        // Unlimited buckets, whether from user benefits or from the screen state, skip both the
        // interstitial and rate-us.
        if (userBenefits.isUnlimitedBucketsEnabled || state.get().unlimitedBucketsEnabled) {
            openGameEndScreen()
            return
        }
        val canShowRateUs = rateUsInteractor.canShowPopup(RateUsAppearanceSpot.PICTURE_COMPLETE)
        // The interstitial path does not navigate from here: its result does (runInterstitialResultFlow).
        if (!canShowRateUs) {
            interstitialInteractor.showSketchColoring(params.screenKey)
            return
        }
        // Rate-us takes this slot, so the skipped interstitial is logged before moving on; the game
        // end shows rate-us.
        coreAdsApi.logInterstitialClientSkipped(InterstitialPlacement.SKETCH_COLORING.rawValue, RateAppSkippedReason())
        // Keeps the current status and sets only the rate-us flag; the game end call below passes
        // that flag on.
        state.update { it.copyInner(it.state, shouldShowRateUs = true) }
        openGameEndScreen()
    }

    private suspend fun openGameEndScreen() {
        // Allowed only from Loading (the something-went-wrong path) or Completed; from any other
        // state this throws before navigation.
        updateState("openGameEndScreen", onLoading = { it }, onCompleted = { it })
        val currentState = state.get()
        router.navigateToGameEndFromSketchColoring(
            currentState.imageArg.imageItem,
            currentState.tabsSource,
            currentState.gameSource,
            currentState.difficulty,
            currentState.gameEndRewardBucketCount,
            currentState.shouldShowRateUs,
            true,
            currentState.playTime,
            currentState.unlimitedBucketsEnabled,
            currentState.unlimitedHintsEnabled,
            currentState.svgDifficulty,
            currentState.recommendations,
        )
    }

    /** Moves the screen to the state returned by the handler of the current state; a missing handler is an error */
    private fun updateState(
        name: String,
        onLoading: ((ScreenState.Loading) -> ScreenState)? = null,
        onReady: ((ScreenState.Ready) -> ScreenState)? = null,
        onRestored: ((ScreenState.Restored) -> ScreenState)? = null,
        onShowInterstitial: ((ScreenState.ShowInterstitial) -> ScreenState)? = null,
        onPaintImage: ((ScreenState.PaintImage) -> ScreenState)? = null,
        onFinishPaintImage: ((ScreenState.FinishPaintImage) -> ScreenState)? = null,
        onCompleted: ((ScreenState.Completed) -> ScreenState)? = null,
    ) {
        // Locking on the instance makes the read, the handler call and the write happen as one
        // step, even when callbacks come from different threads.
        synchronized(this) {
            try {
                val prev = screenState
                val newState = when (val current = screenState) {
                    is ScreenState.Loading -> onLoading?.invoke(current)
                    is ScreenState.Ready -> onReady?.invoke(current)
                    is ScreenState.Restored -> onRestored?.invoke(current)
                    // These branches compare against single objects rather than types, so there is
                    // no smart cast and the cast is written out.
                    ScreenState.ShowInterstitial -> onShowInterstitial?.invoke(current as ScreenState.ShowInterstitial)
                    ScreenState.PaintImage -> onPaintImage?.invoke(current as ScreenState.PaintImage)
                    ScreenState.FinishPaintImage -> onFinishPaintImage?.invoke(current as ScreenState.FinishPaintImage)
                    ScreenState.Completed -> onCompleted?.invoke(current as ScreenState.Completed)
                } ?: throw IllegalStateException()
                // The observable delegate then copies the new status into the shared state, even
                // when the handler returned the same state.
                screenState = newState
                pendingLog.addLast("updateState/$name, prev: $prev, state: $screenState")
                // Limits the log to the last 30 transitions by dropping the oldest one.
                if (pendingLog.size > 30) {
                    pendingLog.removeFirst()
                }
            } catch (e: Exception) {
                // A failed transition is never added to the log, so the dump shows only the
                // successful steps that led up to the failure.
                for (entry in pendingLog) {
                    Logger.log(entry)
                }
                throw e
            }
        }
    }
}
