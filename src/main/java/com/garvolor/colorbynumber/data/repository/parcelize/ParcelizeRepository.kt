package com.garvolor.colorbynumber.data.repository.parcelize

import c40.AudioAdInteractorState
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IClickedImageItem
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import ea0.SavedState
import fa0.Permission
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import javax.inject.Inject
import s20.IParcelizeDataSource
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp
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
import z30.GameEndRewardClaimX2
import com.garvolor.colorbynumber.data.popup.GameEndRewardsClose
import z30.GameStartAction
import com.garvolor.colorbynumber.data.popup.GameStartGameSceneReadyToOpen
import com.garvolor.colorbynumber.data.popup.PopupAction.HideProgress
import z30.ImageBonusData
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromSomethingWentWrongAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromSomethingWentWrongAction
import z30.LevelCompleteImageId
import z30.LevelPostponed
import z30.NoDelayedParams
import z30.NoParams
import z30.ParcelizedCompletedScreenArgs
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction.Cancel
import com.garvolor.colorbynumber.data.popup.PermissionRationaleCancel
import com.garvolor.colorbynumber.data.popup.PermissionRationaleConfirm
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction.Settings
import com.garvolor.colorbynumber.data.popup.PermissionSettingsCancel
import com.garvolor.colorbynumber.data.popup.PermissionSettingsOpenSettings
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction.Success
import z30.PictureCompletedOpened
import com.garvolor.colorbynumber.data.popup.PopupAction.PremiumDialogExit
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongCloseAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongPopupAction
import com.garvolor.colorbynumber.data.popup.SketchColoringWellDoneCloseAction
import z30.PurchaseInAppCloseFromSomethingWentWrong
import z30.PurchaseInAppCloseFromSuccessPurchasePopup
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
import z30.UnlockPictureData
import com.garvolor.colorbynumber.data.popup.UnlockPremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumSomethingWrongCloseAction

// Every call is forwarded unchanged to the injected data source.
class ParcelizeRepository @Inject constructor(
    private val parcelizeDataSource: IParcelizeDataSource,
) : IParcelizeRepository, IParcelizeDataSource {

    /**
     * Because this class also implements IParcelizeDataSource, it can be injected wherever a data
     * source is expected. Each abstract member added to that interface needs a matching forwarding
     * override here.
     */
    override fun parcelizeSavedImage(
        savedImage: SavedImage,
        categoryType: CategoryType?,
        gameMode: GameMode,
        positionInCategory: PositionInCategory,
        badges: PicturePreviewBadges
    ): ImageItem =
        parcelizeDataSource.parcelizeSavedImage(
            savedImage, categoryType, gameMode, positionInCategory, badges
        )

    override fun parcelizeGalleryImage(
        galleryImage: GalleryImageModel,
        gameMode: GameMode,
        positionInCategory: PositionInCategory,
        badges: PicturePreviewBadges
    ): ImageItem =
        parcelizeDataSource.parcelizeGalleryImage(
            galleryImage, gameMode, positionInCategory, badges
        )

    /**
     * Named arguments let the data source reorder these two parameters without any edit here.
     */
    override fun parcelizeLevelCompleteImageId(
        imageId: Long,
        gameEndRewardBucketCount: Int,
    ): LevelCompleteImageId = parcelizeDataSource.parcelizeLevelCompleteImageId(
        imageId = imageId, gameEndRewardBucketCount = gameEndRewardBucketCount,
    )

    override fun parcelizeImageBonusData(
        increaseBy: Int,
        gameInfo: CurrentGameInfo
    ): ImageBonusData =
        parcelizeDataSource.parcelizeImageBonusData(increaseBy = increaseBy, gameInfo = gameInfo)

    /**
     * Nothing is cached in this class. Every call, including the no-argument ones below, reaches
     * the data source, so whether the same object comes back each time is decided there.
     */
    override fun parcelizeNoParams(): NoParams = parcelizeDataSource.parcelizeNoParams()

    override fun parcelizeNoDelayedParams(maxLoadTime: TimeOutSeconds): NoDelayedParams =
        parcelizeDataSource.parcelizeNoDelayedParams(maxLoadTime)

    override fun parcelizePictureCompletedOpened(
        clickedImageItem: IClickedImageItem,
        tabsSource: TabsSource,
        gameSource: GameSource,
    ): PictureCompletedOpened =
        parcelizeDataSource.parcelizePictureCompletedOpened(clickedImageItem, tabsSource, gameSource)

    override fun parcelizeUnlockPictureData(
        args: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource,
    ): UnlockPictureData = parcelizeDataSource.parcelizeUnlockPictureData(args, tabsSource, gameSource)

    override fun parcelizeLevelPostponed(isPausePopupOpened: Boolean): LevelPostponed =
        parcelizeDataSource.parcelizeLevelPostponed(isPausePopupOpened)

    /**
     * Pairs with restoreGameStartAction, which takes the SavedState type produced here.
     */
    override fun parcelizeGameStartAction(savedState: GameStartAction): SavedState =
        parcelizeDataSource.parcelizeGameStartAction(savedState)

    /**
     * A null state is forwarded rather than answered here. The result is nullable too, so callers
     * must handle a missing action.
     */
    override fun restoreGameStartAction(state: SavedState?): GameStartAction? =
        parcelizeDataSource.restoreGameStartAction(state)

    /**
     * Named arguments matter here. Three parameters share the TimeOutSeconds type and two are
     * Boolean, so a positional call could swap them without a compile error. The four nullable
     * values reach the data source as null rather than being defaulted.
     */
    override fun parcelizeAudioAdInteractorState(
        audioAdsTime: TimeOutSeconds,
        gameAudioIconInterval: TimeOutSeconds?,
        inGameAudioIconMaxProgress: Percent?,
        audioIconInterCooldown: TimeOutSeconds?,
        lastTimeShown: Timestamp?,
        isAudioAdAllowed: Boolean,
        isAudioAdEnabled: Boolean
    ): AudioAdInteractorState =
        parcelizeDataSource.parcelizeAudioAdInteractorState(
            audioAdsTime = audioAdsTime,
            gameAudioIconInterval = gameAudioIconInterval,
            inGameAudioIconMaxProgress = inGameAudioIconMaxProgress,
            audioIconInterCooldown = audioIconInterCooldown,
            lastTimeShown = lastTimeShown,
            isAudioAdAllowed = isAudioAdAllowed,
            isAudioAdEnabled = isAudioAdEnabled
        )

    override fun parcelizeCompletedScreenArgs(args: CompletedScreenArgs): ParcelizedCompletedScreenArgs =
        parcelizeDataSource.parcelizeCompletedScreenArgs(args)

    override fun showPremiumExpiredDialog(): ShowPremiumExpiredDialog =
        parcelizeDataSource.showPremiumExpiredDialog()

    override fun rateUsDialogResult(success: Boolean): RateUsDialogResult =
        parcelizeDataSource.rateUsDialogResult(success)

    override fun commonOk(): CommonOk = parcelizeDataSource.commonOk()

    override fun timeHintOnGameSceneCloseNoConnection(): TimeHintOnGameSceneCloseNoConnection =
        parcelizeDataSource.timeHintOnGameSceneCloseNoConnection()

    override fun bonusOnGameSceneCloseNoConnection(): BonusOnGameSceneCloseNoConnection =
        parcelizeDataSource.bonusOnGameSceneCloseNoConnection()

    override fun unlockPremiumImageCloseSomethingWentWrong(): UnlockPremiumImageCloseSomethingWentWrong =
        parcelizeDataSource.unlockPremiumImageCloseSomethingWentWrong()

    override fun unlockImageCloseNoConnection(): UnlockImageCloseNoConnection =
        parcelizeDataSource.unlockImageCloseNoConnection()

    override fun unlockPremiumImageCloseNoConnection(): UnlockPremiumImageCloseNoConnection =
        parcelizeDataSource.unlockPremiumImageCloseNoConnection()

    override fun subscribePremiumCloseFromSomethingWentWrong(): SubscribePremiumCloseFromSomethingWentWrong =
        parcelizeDataSource.subscribePremiumCloseFromSomethingWentWrong()

    override fun subscribePremiumCloseNoConnection(): SubscribePremiumCloseNoConnection =
        parcelizeDataSource.subscribePremiumCloseNoConnection()

    /**
     * Both values are forwarded in the same order the data source declares them.
     */
    override fun subscribePremiumRetryFromSomethingWentWrong(
        source: PremiumPopupSource,
        origin: Origin,
    ): SubscribePremiumRetryFromSomethingWentWrong =
        parcelizeDataSource.subscribePremiumRetryFromSomethingWentWrong(source, origin)

    override fun difficultySelectionError(): DifficultySelectionError =
        parcelizeDataSource.difficultySelectionError()

    override fun showProgress(): ShowProgress = parcelizeDataSource.showProgress()

    override fun hideProgress(): HideProgress = parcelizeDataSource.hideProgress()

    override fun prepareGameSceneCloseFromSomethingWentWrong(): PrepareGameSceneCloseFromSomethingWentWrong =
        parcelizeDataSource.prepareGameSceneCloseFromSomethingWentWrong()

    override fun prepareGameSceneRetryFromSomethingWentWrong(): PrepareGameSceneRetryFromSomethingWentWrong =
        parcelizeDataSource.prepareGameSceneRetryFromSomethingWentWrong()

    override fun purchaseInAppCloseFromSomethingWentWrong(): PurchaseInAppCloseFromSomethingWentWrong =
        parcelizeDataSource.purchaseInAppCloseFromSomethingWentWrong()

    override fun purchaseInAppCloseFromSuccessPurchasePopup(): PurchaseInAppCloseFromSuccessPurchasePopup =
        parcelizeDataSource.purchaseInAppCloseFromSuccessPurchasePopup()

    override fun prepareImageOnSketchColoringCloseFromSomethingWentWrong(): PrepareImageOnSketchColoringCloseFromSomethingWentWrong =
        parcelizeDataSource.prepareImageOnSketchColoringCloseFromSomethingWentWrong()

    override fun showRateUsDialog(): ShowRateUsDialog =
        parcelizeDataSource.showRateUsDialog()

    override fun difficultySelection(result: SvgDifficulty): DifficultySelection =
        parcelizeDataSource.difficultySelection(result)

    override fun difficultySelectionClosed(): DifficultySelectionClosed =
        parcelizeDataSource.difficultySelectionClosed()

    override fun gameStartGameSceneReadyToOpen(): GameStartGameSceneReadyToOpen =
        parcelizeDataSource.gameStartGameSceneReadyToOpen()

    override fun chooseAnotherPictureFromContinue(): ChooseAnotherPictureFromContinue =
        parcelizeDataSource.chooseAnotherPictureFromContinue()

    override fun chooseAnotherPictureFromPause(): ChooseAnotherPictureFromPause =
        parcelizeDataSource.chooseAnotherPictureFromPause()

    override fun chooseAnotherPictureFromBackgroundPause(): ChooseAnotherPictureFromBackgroundPause =
        parcelizeDataSource.chooseAnotherPictureFromBackgroundPause()

    override fun continuePaining(): ContinuePaining =
        parcelizeDataSource.continuePaining()

    override fun discolorAllPicturesConfirmed(): DiscolorAllPicturesConfirmed =
        parcelizeDataSource.discolorAllPicturesConfirmed()

    override fun showRewardAdForImage(
        args: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource,
    ): ShowRewardAdForImage =
        parcelizeDataSource.showRewardAdForImage(args, tabsSource, gameSource)

    override fun rewardDialogExit(): RewardDialogExit =
        parcelizeDataSource.rewardDialogExit()

    override fun premiumDialogExit(): PremiumDialogExit =
        parcelizeDataSource.premiumDialogExit()

    /**
     * Of the two overloads, this one takes a gallery model with explicit mode, position and
     * badges. The other takes a prepared ImageItem and only the clicked Rect.
     */
    override fun createImageArg(
        image: GalleryImageModel,
        gameMode: GameMode,
        clickedRect: Rect,
        positionInCategory: PositionInCategory,
        badges: PicturePreviewBadges,
    ): IImageArg =
        parcelizeDataSource.createImageArg(image, gameMode, clickedRect, positionInCategory, badges)

    override fun createImageArg(imageItem: ImageItem, clickedRect: Rect): IImageArg =
        parcelizeDataSource.createImageArg(imageItem, clickedRect)

    override fun gameEndRewardsClose(): GameEndRewardsClose =
        parcelizeDataSource.gameEndRewardsClose()

    override fun imageLoadingRetryFromSomethingWentWrongAction(): ImageLoadingRetryFromSomethingWentWrongAction =
        parcelizeDataSource.imageLoadingRetryFromSomethingWentWrongAction()

    override fun imageLoadingCloseFromSomethingWentWrongAction(): ImageLoadingCloseFromSomethingWentWrongAction =
        parcelizeDataSource.imageLoadingCloseFromSomethingWentWrongAction()

    override fun imageLoadingRetryFromNoConnectionAction(): ImageLoadingRetryFromNoConnectionAction =
        parcelizeDataSource.imageLoadingRetryFromNoConnectionAction()

    override fun imageLoadingCloseFromNoConnectionAction(): ImageLoadingCloseFromNoConnectionAction =
        parcelizeDataSource.imageLoadingCloseFromNoConnectionAction()

    override fun parcelizeGameEndRewardClaimX2(buckets: Int): GameEndRewardClaimX2 =
        parcelizeDataSource.parcelizeGameEndRewardClaimX2(buckets)

    /**
     * increaseBy is forwarded without range checks, so zero or negative values reach the data
     * source as given.
     */
    override fun showRewardAdForBuckets(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForBuckets =
        parcelizeDataSource.showRewardAdForBuckets(increaseBy, gameInfo)

    /**
     * Same as showRewardAdForBuckets: increaseBy is not validated at this layer.
     */
    override fun showRewardAdForHints(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForHints =
        parcelizeDataSource.showRewardAdForHints(increaseBy, gameInfo)

    override fun permissionRationaleCancel(permission: Permission): PermissionRationaleCancel =
        parcelizeDataSource.permissionRationaleCancel(permission)

    override fun permissionRationaleConfirm(permission: Permission): PermissionRationaleConfirm =
        parcelizeDataSource.permissionRationaleConfirm(permission)

    override fun permissionSettings(): PermissionSettings = parcelizeDataSource.permissionSettings()

    override fun permissionSettingsCancel(permission: Permission): PermissionSettingsCancel =
        parcelizeDataSource.permissionSettingsCancel(permission)

    override fun permissionSettingsOpenSettings(permission: Permission): PermissionSettingsOpenSettings =
        parcelizeDataSource.permissionSettingsOpenSettings(permission)

    override fun permissionSuccess(): PermissionSuccess = parcelizeDataSource.permissionSuccess()

    override fun permissionCancel(): PermissionCancel = parcelizeDataSource.permissionCancel()
}
