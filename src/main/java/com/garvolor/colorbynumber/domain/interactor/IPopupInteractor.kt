/*
 * Popups report what the user did as PopupAction values: invokeAction takes one, and actionsFlow
 * is the SharedFlow their followers collect, while openAlert shows an alert whose buttons each
 * carry a PopupAction. Each of the many other methods returns one concrete PopupAction subtype.
 * Some build it from arguments: a chosen difficulty, a permission, a rating outcome, reward
 * amounts with the game info, or a premium source and origin. These give callers the values that
 * invokeAction and openAlert take.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import kotlinx.coroutines.flow.SharedFlow
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton
import com.garvolor.colorbynumber.data.popup.PopupAction
import permission.Permission
import com.garvolor.colorbynumber.data.popup.NoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromBackgroundPause
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromContinue
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromPause
import com.garvolor.colorbynumber.data.popup.CommonOk
import com.garvolor.colorbynumber.data.popup.PopupAction.ContinuePaining
import com.garvolor.colorbynumber.data.popup.DifficultySelection
import com.garvolor.colorbynumber.data.popup.DifficultySelectionClosed
import com.garvolor.colorbynumber.data.popup.DifficultySelectionError
import com.garvolor.colorbynumber.data.popup.PopupAction.DiscolorAllPicturesConfirmed
import com.garvolor.colorbynumber.data.popup.GameEndRewardsClose
import com.garvolor.colorbynumber.data.popup.GameStartGameSceneReadyToOpen
import com.garvolor.colorbynumber.data.popup.PopupAction.HideProgress
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromSomethingWentWrongAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromSomethingWentWrongAction
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction
import com.garvolor.colorbynumber.data.popup.PermissionRationaleCancel
import com.garvolor.colorbynumber.data.popup.PermissionRationaleConfirm
import com.garvolor.colorbynumber.data.popup.PermissionSettingsCancel
import com.garvolor.colorbynumber.data.popup.PermissionSettingsOpenSettings
import com.garvolor.colorbynumber.data.popup.PopupAction.PremiumDialogExit
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongCloseAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongPopupAction
import com.garvolor.colorbynumber.data.popup.SketchColoringWellDoneCloseAction
import com.garvolor.colorbynumber.data.popup.PopupAction.RateUsDialogResult
import com.garvolor.colorbynumber.data.popup.PopupAction.RewardDialogExit
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowPremiumExpiredDialog
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowProgress
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRateUsDialog
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRewardAdForBuckets
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRewardAdForHints
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRewardAdForImage
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongPopupAction
import com.garvolor.colorbynumber.data.popup.GameSceneNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockImageNoConnectionCloseAction

/**
 * The central popup dispatcher: popups invoke their actions here, and their followers collect them.
 */
interface IPopupInteractor {
    /**
     * Feeds actionsFlow; because that is a SharedFlow, whether an action reaches a collector that
     * subscribes later depends on its replay setting, which this interface leaves to the
     * implementation.
     */
    fun invokeAction(action: PopupAction)

    val actionsFlow: SharedFlow<PopupAction>

    /**
     * Same signature as IPopupRouter.openAlert; the negative button and its action are both
     * nullable, and each button is given the PopupAction it posts when pressed.
     */
    suspend fun openAlert(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction,
        negativeButton: NegativeAlertButton?,
        negativePopupAction: PopupAction?
    )

    /**
     * Three variants by the popup the choice came from (background pause, continue or pause), each
     * with its own action type.
     */
    fun chooseAnotherPictureFromBackgroundPause(): ChooseAnotherPictureFromBackgroundPause

    fun chooseAnotherPictureFromContinue(): ChooseAnotherPictureFromContinue

    fun chooseAnotherPictureFromPause(): ChooseAnotherPictureFromPause

    fun commonOk(): CommonOk

    fun continuePaining(): ContinuePaining

    /**
     * Carries the chosen SvgDifficulty; difficultySelectionClosed and difficultySelectionError
     * below cover the popup's other two outcomes.
     */
    fun difficultySelection(result: SvgDifficulty): DifficultySelection

    fun difficultySelectionClosed(): DifficultySelectionClosed

    fun difficultySelectionError(): DifficultySelectionError

    fun discolorAllPicturesConfirmed(): DiscolorAllPicturesConfirmed

    fun gameEndRewardsClose(): GameEndRewardsClose

    /**
     * Returns the general NoConnectionCloseAction, while timeHintOnGameSceneCloseNoConnection
     * returns the game-scene-specific GameSceneNoConnectionCloseAction.
     */
    fun bonusOnGameSceneCloseNoConnection(): NoConnectionCloseAction

    fun gameStartGameSceneReadyToOpen(): GameStartGameSceneReadyToOpen

    fun hideProgress(): HideProgress

    /**
     * Four image loading actions follow, one for each pairing of close or retry with no connection
     * or something went wrong.
     */
    fun imageLoadingCloseFromNoConnection(): ImageLoadingCloseFromNoConnectionAction

    fun imageLoadingCloseFromSomethingWentWrong(): ImageLoadingCloseFromSomethingWentWrongAction

    fun imageLoadingRetryFromNoConnection(): ImageLoadingRetryFromNoConnectionAction

    fun imageLoadingRetryFromSomethingWentWrong(): ImageLoadingRetryFromSomethingWentWrongAction

    /**
     * Cancel, Settings and Success are nested PermissionAction types built without arguments,
     * whereas the rationale and settings actions below name the Permission they concern.
     */
    fun permissionCancel(): PermissionAction.Cancel

    fun permissionRationaleCancel(permission: Permission): PermissionRationaleCancel

    fun permissionRationaleConfirm(permission: Permission): PermissionRationaleConfirm

    fun permissionSettings(): PermissionAction.Settings

    fun permissionSettingsCancel(permission: Permission): PermissionSettingsCancel

    fun permissionSettingsOpenSettings(permission: Permission): PermissionSettingsOpenSettings

    fun permissionSuccess(): PermissionAction.Success

    fun premiumDialogExit(): PremiumDialogExit

    /**
     * The game scene's something-went-wrong pair: close and retry return distinct action types, as
     * does the sketch coloring close after them.
     */
    fun prepareGameSceneCloseFromSomethingWentWrong(): SomethingWentWrongCloseAction

    fun prepareGameSceneRetryFromSomethingWentWrong(): SomethingWentWrongPopupAction

    fun prepareImageOnSketchColoringCloseFromSomethingWentWrong(): SketchColoringWellDoneCloseAction

    /**
     * success is the outcome the rate-us dialog reports.
     */
    fun rateUsDialogResult(success: Boolean): RateUsDialogResult

    fun rewardDialogExit(): RewardDialogExit

    fun showPremiumExpiredDialog(): ShowPremiumExpiredDialog

    fun showProgress(): ShowProgress

    fun showRateUsDialog(): ShowRateUsDialog

    /** A finished picture is on screen (the rate-us popup's picture-complete spot). */
    fun onPictureCompletedShown()

    /**
     * The three reward ad builders: buckets and hints take the amount to add with CurrentGameInfo,
     * and the image one takes the image argument with its tab and game sources, matching
     * IRewardedVideoInteractor's show calls.
     */
    fun showRewardAdForBuckets(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForBuckets

    fun showRewardAdForHints(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForHints

    fun showRewardAdForImage(args: IImageArg, tabsSource: TabsSource, gameSource: GameSource): ShowRewardAdForImage

    fun subscribePremiumCloseFromSomethingWentWrong(): PremiumSomethingWrongCloseAction

    fun subscribePremiumCloseNoConnection(): PremiumNoConnectionCloseAction

    /**
     * The only premium action built from arguments, naming the PremiumPopupSource and Origin to
     * retry with.
     */
    fun subscribePremiumRetryFromSomethingWentWrong(source: PremiumPopupSource, origin: Origin): PremiumSomethingWrongPopupAction

    fun timeHintOnGameSceneCloseNoConnection(): GameSceneNoConnectionCloseAction

    fun unlockImageCloseNoConnection(): UnlockImageNoConnectionCloseAction
}
