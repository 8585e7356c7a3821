package com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done

import com.garvolor.colorbynumber.data.popup.SketchColoringWellDoneCloseAction
import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.common.time.Duration
import com.garvolor.common.time.PlayTime
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * How far the well-done screen had come when its state was saved (the order is the interactor's
 * restore order): not yet painted, painted but not yet moved on, or moved on to the next screen.
 */
enum class ColoringWellDoneStatus {
    Initial,
    PaintFinished,
    Completed,
}

/**
 * The steps of the well-done screen: loading, ready to paint (or restored after moving on), the
 * interstitial, painting, the painting finished, and completed (moving on to rewards or game end).
 */
sealed class ScreenState {
    data class Loading(val restored: Boolean) : ScreenState()
    object Ready : ScreenState()
    object Restored : ScreenState()
    object ShowInterstitial : ScreenState()
    object PaintImage : ScreenState()
    object FinishPaintImage : ScreenState()
    object Completed : ScreenState()

    /** The saved status this step restores to. */
    fun toStatus(): ColoringWellDoneStatus = when (this) {
        is Loading, Ready, PaintImage -> ColoringWellDoneStatus.Initial
        FinishPaintImage -> ColoringWellDoneStatus.PaintFinished
        Restored, ShowInterstitial, Completed -> ColoringWellDoneStatus.Completed
    }
}

/**
 * The well-done screen's arguments as its interactor reads them: the finished picture, how it was
 * played and what the game end is to show next.
 */
interface ISketchColoringWellDoneFragmentState {
    val imageArg: IImageArg
    val tabsSource: TabsSource
    val gameSource: GameSource
    val targetPos: Rect
    val gameEndRewardBucketCount: Int
    val difficulty: Int
    val playTime: PlayTime
    val unlimitedBucketsEnabled: Boolean
    val unlimitedHintsEnabled: Boolean
    val svgDifficulty: SvgDifficulty
    val recommendations: Recommendations
    val state: ColoringWellDoneStatus
    val shouldShowRateUs: Boolean

    fun copyInner(state: ColoringWellDoneStatus, shouldShowRateUs: Boolean): ISketchColoringWellDoneFragmentState
}

/**
 * The well-done interactor as its view model sees it: when to prepare and move the picture, and
 * when painting starts and finishes.
 */
interface ISketchColoringWellDoneFragmentInteractor {
    val moveImageFlow: SharedFlow<Unit>
    val prepareImageFlow: SharedFlow<Unit>
    val startPaintFlow: StateFlow<Boolean>
    val finishPaintFlow: StateFlow<Boolean>
}

/**
 * What the well-done fragment itself passes to its interactor.
 */
interface ISketchColoringWellDoneFragmentActions {
    fun onBackPressed()

    fun onSkipClicked()

    fun onGlareEffectAnimationDone()

    /** The skip button has gone after the painting finished: the screen moves on. */
    fun onSkipButtonGone()

    fun playStarsSound()

    fun startPlayingCompleteSound()

    /** The finished picture has been put on screen. */
    fun onImageLoaded()

    /** The painting is done; [skipped] when the skip button ended it. */
    fun onPaintDone(skipped: Boolean)
}

/**
 * The well-done interactor as its scope binds it.
 */
interface ISketchColoringWellDoneFragmentInteractorDi :
    ISketchColoringWellDoneFragmentInteractor,
    ISketchColoringWellDoneFragmentActions,
    IInteractorInitializer,
    IBaseActions

/**
 * Navigation out of the well-done screen (the app's FragmentRouter, through
 * SketchColoringWellDoneFragmentRouterProvider).
 */
interface ISketchColoringWellDoneFragmentRouter {
    suspend fun navigateToGameEndFromSketchColoring(
        imageItem: IImageItem,
        tabsSource: TabsSource,
        gameSource: GameSource,
        difficulty: Int,
        gameEndRewardBucketCount: Int,
        shouldShowRateUs: Boolean,
        gameEndAnimation: Boolean,
        playTime: PlayTime,
        unlimitedBucketsEnabled: Boolean,
        unlimitedHintsEnabled: Boolean,
        svgDifficulty: SvgDifficulty,
        recommendations: Recommendations,
    )

    suspend fun showGameEndRewardsFromSketchColoring(imageItem: IImageItem, gameEndRewardBucketCount: Int)

    suspend fun openSomethingWentWrongDialogFromSketchColoringWellDoneScreen(closeAction: SketchColoringWellDoneCloseAction)
}

/**
 * The well-done screen's analytics events.
 */
interface ISketchColoringWellDoneFragmentAnalyticsInteractor {
    fun submitAnimationShown(
        imageId: ImageId,
        mode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int,
    )

    fun submitAnimationSkipped(
        imageId: ImageId,
        mode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int,
        duration: Duration?,
    )

    fun submitScreenSketchColoringOpened()

    fun submitScreenWellDoneOpened()
}
