package com.garvolor.colorbynumber.domain.interactor.completed

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupPictureCompletedAction
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupPictureCompletedCloseReason
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Where closing the completed screen returns to; each has its own interstitial placement (the
 * order is the interactor's placement order).
 */
enum class ReturnDestination {
    GALLERY,
    CALENDAR,
    MY_WORK,
    ONE_CATEGORY,
}

/**
 * The completed screen's arguments as its view model and interactor read them from the screen's
 * state: the picture, the list it was opened from and how it was played.
 */
interface CompletedFragmentState {
    val imageArg: IImageArg
    val source: ScreenSource
    val tabsSource: TabsSource
    val gameMode: GameMode
    val svgDifficulty: SvgDifficulty
    val gameId: String?

    /** The picture shown. */
    val imageId: ImageId get() = imageArg.imageItem.imageId

    /** The list the picture was opened from, where closing the screen returns. */
    val destination: ReturnDestination
        get() = when (source) {
            ScreenSource.GALLERY -> ReturnDestination.GALLERY
            ScreenSource.CALENDAR -> ReturnDestination.CALENDAR
            ScreenSource.MY_WORK -> ReturnDestination.MY_WORK
            ScreenSource.ONE_CATEGORY,
            ScreenSource.EVENT_CATEGORY -> ReturnDestination.ONE_CATEGORY
            // The completed screen is opened from the lists only.
            ScreenSource.GAME -> throw IllegalStateException()
        }
}

/**
 * The completed screen's interactor as its view model sees it: the launch and finish signals and
 * the picture's share link.
 */
interface ICompletedFragmentInteractor {
    /** True once the screen's buttons have animated in and the picture may animate. */
    val readyToAnimatePictureFlow: StateFlow<Boolean>

    /** Whether the screen was restored, once per init. */
    val launchStateFlow: SharedFlow<Boolean>

    /** The screen is to play its finish animation and then report [ICompletedFragmentActions.onScreenFinished]. */
    val animateScreenFinishFlow: SharedFlow<Unit>

    suspend fun getShareLink(imageId: ImageId): String?
}

/**
 * What the completed fragment itself passes to its interactor.
 */
interface ICompletedFragmentActions {
    fun onBackPressed()

    fun onButtonsAnimationDone()

    /** The picture has been drawn on screen. */
    fun onPaintDone()

    fun onReplayClicked()

    fun onSaveClicked()

    fun onShareClicked()

    /** The finish animation has ended. */
    fun onScreenFinished()
}

/**
 * The completed screen's interactor as its scope binds it: the view model's source, the
 * fragment's actions, and the base's initializer and back/exit actions.
 */
interface ICompletedFragmentInteractorDi :
    ICompletedFragmentInteractor,
    ICompletedFragmentActions,
    IInteractorInitializer,
    IBaseActions

/**
 * Navigation out of the completed screen (the app's FragmentRouter, through
 * CompletedFragmentRouterProvider).
 */
interface ICompletedFragmentRouter {
    suspend fun closeCompleted()

    suspend fun openAlertDialogFromCompleted(message: AlertMessage, positiveButton: AlertButton, positivePopupAction: PopupAction)
}

/**
 * The completed screen's analytics events.
 */
interface ICompletedFragmentAnalyticsInteractor {
    fun submitAnimationShown(
        imageId: ImageId,
        gameMode: GameMode,
        categoryId: CategoryId?,
        imageMode: ImageMode?,
        imageSource: ImageSource?,
        difficulty: Int,
    )

    fun submitPopupPictureCompletedAction(action: AnalyticsPopupPictureCompletedAction)

    fun submitPopupPictureCompletedClose(reason: AnalyticsPopupPictureCompletedCloseReason)

    fun submitPopupPictureCompletedOpened(imageId: ImageId)
}
