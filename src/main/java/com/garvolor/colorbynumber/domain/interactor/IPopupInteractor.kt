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
import interactor.PopupAction
import permissions.Permission
import z30.BonusOnGameSceneCloseNoConnection
import z30.ChooseAnotherPictureFromBackgroundPause
import z30.ChooseAnotherPictureFromContinue
import z30.ChooseAnotherPictureFromPause
import z30.CommonOk
import z30.ContinuePaining
import z30.DifficultySelection
import z30.DifficultySelectionClosed
import z30.DifficultySelectionError
import z30.DiscolorAllPicturesConfirmed
import z30.GameEndRewardsClose
import z30.GameStartGameSceneReadyToOpen
import z30.HideProgress
import z30.ImageLoadingCloseFromNoConnectionAction
import z30.ImageLoadingCloseFromSomethingWentWrongAction
import z30.ImageLoadingRetryFromNoConnectionAction
import z30.ImageLoadingRetryFromSomethingWentWrongAction
import z30.PermissionCancel
import z30.PermissionRationaleCancel
import z30.PermissionRationaleConfirm
import z30.PermissionSettings
import z30.PermissionSettingsCancel
import z30.PermissionSettingsOpenSettings
import z30.PermissionSuccess
import z30.PremiumDialogExit
import z30.PrepareGameSceneCloseFromSomethingWentWrong
import z30.PrepareGameSceneRetryFromSomethingWentWrong
import z30.PrepareImageOnSketchColoringCloseFromSomethingWentWrong
import z30.RateUsDialogResult
import z30.RewardDialogExit
import z30.ShowPremiumExpiredDialog
import z30.ShowProgress
import z30.ShowRateUsDialog
import z30.ShowRewardAdForBuckets
import z30.ShowRewardAdForHints
import z30.ShowRewardAdForImage
import z30.SubscribePremiumCloseFromSomethingWentWrong
import z30.SubscribePremiumCloseNoConnection
import z30.SubscribePremiumRetryFromSomethingWentWrong
import z30.TimeHintOnGameSceneCloseNoConnection
import z30.UnlockImageCloseNoConnection

/**
 * The central popup dispatcher: popups invoke their actions here, and their followers collect them.
 */
interface IPopupInteractor {
    fun invokeAction(action: PopupAction)

    val actionsFlow: SharedFlow<PopupAction>

    suspend fun openAlert(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction,
        negativeButton: NegativeAlertButton?,
        negativePopupAction: PopupAction?
    )

    fun chooseAnotherPictureFromBackgroundPause(): ChooseAnotherPictureFromBackgroundPause

    fun chooseAnotherPictureFromContinue(): ChooseAnotherPictureFromContinue

    fun chooseAnotherPictureFromPause(): ChooseAnotherPictureFromPause

    fun commonOk(): CommonOk

    fun continuePaining(): ContinuePaining

    fun difficultySelection(result: SvgDifficulty): DifficultySelection

    fun difficultySelectionClosed(): DifficultySelectionClosed

    fun difficultySelectionError(): DifficultySelectionError

    fun discolorAllPicturesConfirmed(): DiscolorAllPicturesConfirmed

    fun gameEndRewardsClose(): GameEndRewardsClose

    fun bonusOnGameSceneCloseNoConnection(): BonusOnGameSceneCloseNoConnection

    fun gameStartGameSceneReadyToOpen(): GameStartGameSceneReadyToOpen

    fun hideProgress(): HideProgress

    fun imageLoadingCloseFromNoConnection(): ImageLoadingCloseFromNoConnectionAction

    fun imageLoadingCloseFromSomethingWentWrong(): ImageLoadingCloseFromSomethingWentWrongAction

    fun imageLoadingRetryFromNoConnection(): ImageLoadingRetryFromNoConnectionAction

    fun imageLoadingRetryFromSomethingWentWrong(): ImageLoadingRetryFromSomethingWentWrongAction

    fun permissionCancel(): PermissionCancel

    fun permissionRationaleCancel(permission: Permission): PermissionRationaleCancel

    fun permissionRationaleConfirm(permission: Permission): PermissionRationaleConfirm

    fun permissionSettings(): PermissionSettings

    fun permissionSettingsCancel(permission: Permission): PermissionSettingsCancel

    fun permissionSettingsOpenSettings(permission: Permission): PermissionSettingsOpenSettings

    fun permissionSuccess(): PermissionSuccess

    fun premiumDialogExit(): PremiumDialogExit

    fun prepareGameSceneCloseFromSomethingWentWrong(): PrepareGameSceneCloseFromSomethingWentWrong

    fun prepareGameSceneRetryFromSomethingWentWrong(): PrepareGameSceneRetryFromSomethingWentWrong

    fun prepareImageOnSketchColoringCloseFromSomethingWentWrong(): PrepareImageOnSketchColoringCloseFromSomethingWentWrong

    fun rateUsDialogResult(success: Boolean): RateUsDialogResult

    fun rewardDialogExit(): RewardDialogExit

    fun showPremiumExpiredDialog(): ShowPremiumExpiredDialog

    fun showProgress(): ShowProgress

    fun showRateUsDialog(): ShowRateUsDialog

    fun showRewardAdForBuckets(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForBuckets

    fun showRewardAdForHints(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForHints

    fun showRewardAdForImage(args: IImageArg, tabsSource: TabsSource, gameSource: GameSource): ShowRewardAdForImage

    fun subscribePremiumCloseFromSomethingWentWrong(): SubscribePremiumCloseFromSomethingWentWrong

    fun subscribePremiumCloseNoConnection(): SubscribePremiumCloseNoConnection

    fun subscribePremiumRetryFromSomethingWentWrong(source: PremiumPopupSource, origin: Origin): SubscribePremiumRetryFromSomethingWentWrong

    fun timeHintOnGameSceneCloseNoConnection(): TimeHintOnGameSceneCloseNoConnection

    fun unlockImageCloseNoConnection(): UnlockImageCloseNoConnection
}
