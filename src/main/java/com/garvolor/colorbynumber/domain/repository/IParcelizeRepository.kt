/*
 * Acts as a factory. Each method takes whatever domain values a screen or popup needs and returns
 * the matching action from the data.popup package or a parcelable type from the parcelize package,
 * so domain code can build savable state without constructing those types itself. Many methods
 * take no arguments and return one fixed action, while the rest take parameters such as a
 * permission, a difficulty, a reward size or game info. parcelizeGameStartAction and
 * restoreGameStartAction form a round trip through SavedState.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.GameStartAction
import com.garvolor.colorbynumber.domain.model.SavedState
import com.garvolor.colorbynumber.data.popup.UnlockPremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumSomethingWrongCloseAction
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromBackgroundPause
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromContinue
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromPause
import com.garvolor.colorbynumber.data.popup.CommonOk
import com.garvolor.colorbynumber.data.popup.DifficultySelection
import com.garvolor.colorbynumber.data.popup.DifficultySelectionClosed
import com.garvolor.colorbynumber.data.popup.DifficultySelectionError
import com.garvolor.colorbynumber.data.popup.GameEndRewardsClose
import com.garvolor.colorbynumber.data.popup.GameSceneNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.GameStartGameSceneReadyToOpen
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromSomethingWentWrongAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromSomethingWentWrongAction
import com.garvolor.colorbynumber.data.popup.NoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.PermissionRationaleCancel
import com.garvolor.colorbynumber.data.popup.PermissionRationaleConfirm
import com.garvolor.colorbynumber.data.popup.PermissionSettingsCancel
import com.garvolor.colorbynumber.data.popup.PermissionSettingsOpenSettings
import com.garvolor.colorbynumber.data.popup.PopupAction.ContinuePaining
import com.garvolor.colorbynumber.data.popup.PopupAction.DiscolorAllPicturesConfirmed
import com.garvolor.colorbynumber.data.popup.PopupAction.HideProgress
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction
import com.garvolor.colorbynumber.data.popup.PopupAction.PremiumDialogExit
import com.garvolor.colorbynumber.data.popup.PopupAction.RateUsDialogResult
import com.garvolor.colorbynumber.data.popup.PopupAction.RewardDialogExit
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowPremiumExpiredDialog
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowProgress
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRateUsDialog
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRewardAdForBuckets
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRewardAdForHints
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRewardAdForImage
import com.garvolor.colorbynumber.data.popup.PremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongPopupAction
import com.garvolor.colorbynumber.data.popup.SketchColoringWellDoneCloseAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongCloseAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongPopupAction
import com.garvolor.colorbynumber.data.popup.UnlockImageNoConnectionCloseAction
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import permission.Permission
import com.garvolor.colorbynumber.domain.interactor.audio_ads.AudioAdInteractorState
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.parcelize.IGameEndRewardClaimX2
import com.garvolor.colorbynumber.domain.model.parcelize.IImageBonusData
import com.garvolor.colorbynumber.domain.model.parcelize.IUnlockPictureData
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.IClickedImageItem
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.colorbynumber.domain.model.parcelize.ICompletedScreenArgsParcelable
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelCompleteImageId
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelPostponed
import com.garvolor.colorbynumber.domain.model.parcelize.INoDelayedParams
import com.garvolor.colorbynumber.domain.model.parcelize.INoParams
import com.garvolor.colorbynumber.domain.model.parcelize.IPictureCompletedOpenedData

/**
 * Turns domain values into the parcelable action and state objects the screens save and pass on
 * (implemented by data.repository.parcelize.ParcelizeRepository, which forwards to its data source).
 */
interface IParcelizeRepository {
    /**
     * This no-argument close action and the next one cover the two failure popups of unlocking a
     * premium image.
     */
    fun unlockPremiumImageCloseSomethingWentWrong(): UnlockPremiumSomethingWrongCloseAction

    fun unlockPremiumImageCloseNoConnection(): UnlockPremiumNoConnectionCloseAction

    /**
     * Three no-argument variants of choosing another picture, one each for background pause,
     * continue and pause.
     */
    fun chooseAnotherPictureFromBackgroundPause(): ChooseAnotherPictureFromBackgroundPause

    fun chooseAnotherPictureFromContinue(): ChooseAnotherPictureFromContinue

    fun chooseAnotherPictureFromPause(): ChooseAnotherPictureFromPause

    fun commonOk(): CommonOk

    /**
     * Wraps a GameStartAction in the SavedState form that screens keep; restoreGameStartAction
     * reverses it.
     */
    fun parcelizeGameStartAction(savedState: GameStartAction): SavedState

    /**
     * Accepts a null state and returns a nullable action, so callers must handle getting no action
     * back.
     */
    fun restoreGameStartAction(state: SavedState?): GameStartAction?

    fun continuePaining(): ContinuePaining

    /**
     * Of the three difficulty popup results, only this one carries data, the chosen SvgDifficulty.
     */
    fun difficultySelection(result: SvgDifficulty): DifficultySelection

    fun difficultySelectionClosed(): DifficultySelectionClosed

    fun difficultySelectionError(): DifficultySelectionError

    fun discolorAllPicturesConfirmed(): DiscolorAllPicturesConfirmed

    fun gameEndRewardsClose(): GameEndRewardsClose

    /**
     * Returns the generic NoConnectionCloseAction, while timeHintOnGameSceneCloseNoConnection
     * returns the game-scene-specific type.
     */
    fun bonusOnGameSceneCloseNoConnection(): NoConnectionCloseAction

    fun gameStartGameSceneReadyToOpen(): GameStartGameSceneReadyToOpen

    /**
     * hideProgress and showProgress return separate action types and take no arguments.
     */
    fun hideProgress(): HideProgress

    /**
     * These four no-argument actions give close and retry for each of the two image loading
     * failures, no connection and something went wrong.
     */
    fun imageLoadingCloseFromNoConnectionAction(): ImageLoadingCloseFromNoConnectionAction

    fun imageLoadingCloseFromSomethingWentWrongAction(): ImageLoadingCloseFromSomethingWentWrongAction

    fun imageLoadingRetryFromNoConnectionAction(): ImageLoadingRetryFromNoConnectionAction

    fun imageLoadingRetryFromSomethingWentWrongAction(): ImageLoadingRetryFromSomethingWentWrongAction

    /**
     * The PermissionAction results (Cancel, Settings, Success) take no permission, while the
     * rationale and settings popup actions carry the Permission they concern.
     */
    fun permissionCancel(): PermissionAction.Cancel

    /**
     * The rationale and settings popup actions each take the Permission the popup was shown for.
     */
    fun permissionRationaleCancel(permission: Permission): PermissionRationaleCancel

    fun permissionRationaleConfirm(permission: Permission): PermissionRationaleConfirm

    fun permissionSettings(): PermissionAction.Settings

    fun permissionSettingsCancel(permission: Permission): PermissionSettingsCancel

    fun permissionSettingsOpenSettings(permission: Permission): PermissionSettingsOpenSettings

    fun permissionSuccess(): PermissionAction.Success

    fun premiumDialogExit(): PremiumDialogExit

    /**
     * This call and the next form a close and retry pair for a failed game scene preparation; the
     * retry returns SomethingWentWrongPopupAction.
     */
    fun prepareGameSceneCloseFromSomethingWentWrong(): SomethingWentWrongCloseAction

    fun prepareGameSceneRetryFromSomethingWentWrong(): SomethingWentWrongPopupAction

    /**
     * For this sketch colouring failure, the close action returned is
     * SketchColoringWellDoneCloseAction.
     */
    fun prepareImageOnSketchColoringCloseFromSomethingWentWrong(): SketchColoringWellDoneCloseAction

    /**
     * The only dialog result here that carries an outcome, as a success flag.
     */
    fun rateUsDialogResult(success: Boolean): RateUsDialogResult

    fun rewardDialogExit(): RewardDialogExit

    fun showPremiumExpiredDialog(): ShowPremiumExpiredDialog

    fun showProgress(): ShowProgress

    fun showRateUsDialog(): ShowRateUsDialog

    /**
     * Takes the increase amount and CurrentGameInfo, the same pair that showRewardAdForHints and
     * parcelizeImageBonusData take.
     */
    fun showRewardAdForBuckets(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForBuckets

    fun showRewardAdForHints(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForHints

    /**
     * Takes the same parameters as parcelizeUnlockPictureData: the image argument plus the tab and
     * game sources.
     */
    fun showRewardAdForImage(args: IImageArg, tabsSource: TabsSource, gameSource: GameSource): ShowRewardAdForImage

    /**
     * The two premium subscription close actions take no arguments.
     */
    fun subscribePremiumCloseFromSomethingWentWrong(): PremiumSomethingWrongCloseAction

    fun subscribePremiumCloseNoConnection(): PremiumNoConnectionCloseAction

    /**
     * Unlike the premium close actions, the retry carries the PremiumPopupSource and Origin of the
     * attempt.
     */
    fun subscribePremiumRetryFromSomethingWentWrong(source: PremiumPopupSource, origin: Origin): PremiumSomethingWrongPopupAction

    fun timeHintOnGameSceneCloseNoConnection(): GameSceneNoConnectionCloseAction

    fun unlockImageCloseNoConnection(): UnlockImageNoConnectionCloseAction

    /**
     * Builds the audio ad interactor's state. audioAdsTime and the two flags must always be given,
     * while the icon interval, icon progress cap, inter cooldown and last shown time are nullable
     * and may be absent.
     */
    fun parcelizeAudioAdInteractorState(audioAdsTime: TimeOutSeconds, gameAudioIconInterval: TimeOutSeconds?, inGameAudioIconMaxProgress: Percent?, audioIconInterCooldown: TimeOutSeconds?, lastTimeShown: Timestamp?, isAudioAdAllowed: Boolean, isAudioAdEnabled: Boolean): AudioAdInteractorState

    fun parcelizeImageBonusData(increaseBy: Int, gameInfo: CurrentGameInfo): IImageBonusData

    fun parcelizeUnlockPictureData(args: IImageArg, tabsSource: TabsSource, gameSource: GameSource): IUnlockPictureData

    /**
     * Carries only the BucketsCount of the game-end reward claim.
     */
    fun parcelizeGameEndRewardClaimX2(buckets: BucketsCount): IGameEndRewardClaimX2

    /**
     * Pairs the completed image with its game-end reward bucket count.
     */
    fun parcelizeLevelCompleteImageId(imageId: ImageId, gameEndRewardBucketCount: BucketsCount): ILevelCompleteImageId

    /**
     * Records only whether the pause popup was open.
     */
    fun parcelizeLevelPostponed(isPausePopupOpened: Boolean): ILevelPostponed

    /**
     * Returns a parameterless object; parcelizeNoDelayedParams differs by carrying a maximum load
     * time in seconds.
     */
    fun parcelizeNoParams(): INoParams

    fun parcelizeNoDelayedParams(maxLoadTime: TimeOutSeconds): INoDelayedParams

    /**
     * Takes the clicked item instead of an IImageArg, together with the same tab and game sources
     * as the unlock data.
     */
    fun parcelizePictureCompletedOpened(clickedImageItem: IClickedImageItem, tabsSource: TabsSource, gameSource: GameSource): IPictureCompletedOpenedData

    /**
     * Turns CompletedScreenArgs that are already built into their parcelable form.
     */
    fun parcelizeCompletedScreenArgs(args: CompletedScreenArgs): ICompletedScreenArgsParcelable

    /**
     * Builds the IImageArg that showRewardAdForImage and parcelizeUnlockPictureData take, from a
     * gallery image, the game mode, the clicked rectangle, its position in the category and its
     * badges.
     */
    fun createImageArg(image: GalleryImageModel, gameMode: GameMode, clickedRect: Rect, positionInCategory: PositionInCategory, badges: PicturePreviewBadges): IImageArg
}
