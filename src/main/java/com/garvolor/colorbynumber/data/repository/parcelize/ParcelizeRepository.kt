/*
 * Passes calls from domain code straight to a parcelize data source: each override hands its
 * arguments to IParcelizeDataSource and returns that result, with no caching, checks or
 * conversion. The class implements both IParcelizeRepository and IParcelizeDataSource, so one
 * instance can satisfy either type. The methods fall into three groups. Some build parcelable
 * wrappers for images, rewards, game-start state, audio-ad state and completion args. Some create
 * popup action objects for dialogs, and the rest cover permission prompts. Several return types
 * are imported under aliases of interfaces in domain.model.parcelize (LevelCompleteImageId is
 * ILevelCompleteImageId, for example), so callers see only those interfaces.
 */
package com.garvolor.colorbynumber.data.repository.parcelize

import com.garvolor.colorbynumber.domain.interactor.audio_ads.AudioAdInteractorState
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
import com.garvolor.colorbynumber.domain.model.SavedState
import permission.Permission
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.BucketsCount
import javax.inject.Inject
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.IParcelizeDataSource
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
import com.garvolor.colorbynumber.domain.model.parcelize.IGameEndRewardClaimX2 as GameEndRewardClaimX2
import com.garvolor.colorbynumber.data.popup.GameEndRewardsClose
import com.garvolor.colorbynumber.domain.model.GameStartAction
import com.garvolor.colorbynumber.data.popup.GameStartGameSceneReadyToOpen
import com.garvolor.colorbynumber.data.popup.PopupAction.HideProgress
import com.garvolor.colorbynumber.domain.model.parcelize.IImageBonusData as ImageBonusData
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromSomethingWentWrongAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromSomethingWentWrongAction
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelCompleteImageId as LevelCompleteImageId
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelPostponed as LevelPostponed
import com.garvolor.colorbynumber.domain.model.parcelize.INoDelayedParams as NoDelayedParams
import com.garvolor.colorbynumber.domain.model.parcelize.INoParams as NoParams
import com.garvolor.colorbynumber.domain.model.parcelize.ICompletedScreenArgsParcelable as ParcelizedCompletedScreenArgs
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction.Cancel
import com.garvolor.colorbynumber.data.popup.PermissionRationaleCancel
import com.garvolor.colorbynumber.data.popup.PermissionRationaleConfirm
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction.Settings
import com.garvolor.colorbynumber.data.popup.PermissionSettingsCancel
import com.garvolor.colorbynumber.data.popup.PermissionSettingsOpenSettings
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction.Success
import com.garvolor.colorbynumber.domain.model.parcelize.IPictureCompletedOpenedData as PictureCompletedOpened
import com.garvolor.colorbynumber.data.popup.PopupAction.PremiumDialogExit
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongCloseAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongPopupAction
import com.garvolor.colorbynumber.data.popup.SketchColoringWellDoneCloseAction
import com.garvolor.colorbynumber.domain.model.parcelize.IPurchaseInAppCloseFromSomethingWentWrong as PurchaseInAppCloseFromSomethingWentWrong
import com.garvolor.colorbynumber.domain.model.parcelize.IPurchaseInAppCloseFromSuccessPurchasePopup as PurchaseInAppCloseFromSuccessPurchasePopup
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
import com.garvolor.colorbynumber.domain.model.parcelize.IUnlockPictureData as UnlockPictureData
import com.garvolor.colorbynumber.data.popup.UnlockPremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumSomethingWrongCloseAction

// Every call is forwarded unchanged to the injected data source.
class ParcelizeRepository @Inject constructor(
    private val parcelizeDataSource: IParcelizeDataSource,
) : IParcelizeRepository, IParcelizeDataSource {

    /**
     * Builds an IImageItem from a stored picture. A null categoryType is passed on as null, with
     * no default put in its place here. The gallery variant below returns the same IImageItem
     * type, so callers can handle saved and gallery pictures alike.
     */
    override fun parcelizeSavedImage(
        savedImage: SavedImage,
        categoryType: CategoryType?,
        gameMode: GameMode,
        positionInCategory: PositionInCategory,
        badges: PicturePreviewBadges
    ): IImageItem =
        parcelizeDataSource.parcelizeSavedImage(
            savedImage, categoryType, gameMode, positionInCategory, badges
        )

    /**
     * Unlike the saved-image variant, this takes no category type; the gallery model and the mode,
     * position and badges are all that reach the data source.
     */
    override fun parcelizeGalleryImage(
        galleryImage: GalleryImageModel,
        gameMode: GameMode,
        positionInCategory: PositionInCategory,
        badges: PicturePreviewBadges
    ): IImageItem =
        parcelizeDataSource.parcelizeGalleryImage(
            galleryImage, gameMode, positionInCategory, badges
        )

    /**
     * Pairs an image id with the bucket count of the game-end reward, using named arguments so
     * each value lands on the parameter of the same name.
     */
    override fun parcelizeLevelCompleteImageId(
        imageId: ImageId,
        gameEndRewardBucketCount: BucketsCount,
    ): LevelCompleteImageId = parcelizeDataSource.parcelizeLevelCompleteImageId(
        imageId = imageId, gameEndRewardBucketCount = gameEndRewardBucketCount,
    )

    /**
     * increaseBy is a raw Int with no range check at this layer, so zero or a negative number
     * reaches the data source unchanged; showRewardAdForBuckets and showRewardAdForHints take the
     * same pair.
     */
    override fun parcelizeImageBonusData(
        increaseBy: Int,
        gameInfo: CurrentGameInfo
    ): ImageBonusData =
        parcelizeDataSource.parcelizeImageBonusData(increaseBy = increaseBy, gameInfo = gameInfo)

    override fun parcelizeNoParams(): NoParams = parcelizeDataSource.parcelizeNoParams()

    /**
     * maxLoadTime goes through as given; any bound on the timeout is left to the data source.
     */
    override fun parcelizeNoDelayedParams(maxLoadTime: TimeOutSeconds): NoDelayedParams =
        parcelizeDataSource.parcelizeNoDelayedParams(maxLoadTime)

    /**
     * Takes the same TabsSource and GameSource context as parcelizeUnlockPictureData and
     * showRewardAdForImage, so one tab and source pair can be reused across these calls.
     */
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

    /**
     * Carries only whether the pause popup was open when the level was postponed.
     */
    override fun parcelizeLevelPostponed(isPausePopupOpened: Boolean): LevelPostponed =
        parcelizeDataSource.parcelizeLevelPostponed(isPausePopupOpened)

    /**
     * Inverse of restoreGameStartAction: despite its name, the savedState parameter is the
     * GameStartAction to store, and the SavedState is what comes back.
     */
    override fun parcelizeGameStartAction(savedState: GameStartAction): SavedState =
        parcelizeDataSource.parcelizeGameStartAction(savedState)

    /**
     * Accepts a null state, for example when nothing was saved, and may return null. No default
     * action is put in its place here, so callers must handle the null case themselves.
     */
    override fun restoreGameStartAction(state: SavedState?): GameStartAction? =
        parcelizeDataSource.restoreGameStartAction(state)

    /**
     * Named arguments matter here because three parameters share the TimeOutSeconds type and two
     * are Booleans. A positional swap, such as gameAudioIconInterval with audioIconInterCooldown
     * or isAudioAdAllowed with isAudioAdEnabled, would still compile. The four nullable values
     * pass through as null without defaults.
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

    /**
     * Turns plain CompletedScreenArgs into the parcelable interface form for the completed screen.
     */
    override fun parcelizeCompletedScreenArgs(args: CompletedScreenArgs): ParcelizedCompletedScreenArgs =
        parcelizeDataSource.parcelizeCompletedScreenArgs(args)

    override fun showPremiumExpiredDialog(): ShowPremiumExpiredDialog =
        parcelizeDataSource.showPremiumExpiredDialog()

    /**
     * The success flag is the only data this result carries from the caller; showRateUsDialog
     * creates the matching show action.
     */
    override fun rateUsDialogResult(success: Boolean): RateUsDialogResult =
        parcelizeDataSource.rateUsDialogResult(success)

    override fun commonOk(): CommonOk = parcelizeDataSource.commonOk()

    /**
     * Returns a different type from bonusOnGameSceneCloseNoConnection, so receivers can tell a
     * time-hint close from a bonus close by type alone.
     */
    override fun timeHintOnGameSceneCloseNoConnection(): GameSceneNoConnectionCloseAction =
        parcelizeDataSource.timeHintOnGameSceneCloseNoConnection()

    override fun bonusOnGameSceneCloseNoConnection(): NoConnectionCloseAction =
        parcelizeDataSource.bonusOnGameSceneCloseNoConnection()

    override fun unlockPremiumImageCloseSomethingWentWrong(): UnlockPremiumSomethingWrongCloseAction =
        parcelizeDataSource.unlockPremiumImageCloseSomethingWentWrong()

    override fun unlockImageCloseNoConnection(): UnlockImageNoConnectionCloseAction =
        parcelizeDataSource.unlockImageCloseNoConnection()

    override fun unlockPremiumImageCloseNoConnection(): UnlockPremiumNoConnectionCloseAction =
        parcelizeDataSource.unlockPremiumImageCloseNoConnection()

    override fun subscribePremiumCloseFromSomethingWentWrong(): PremiumSomethingWrongCloseAction =
        parcelizeDataSource.subscribePremiumCloseFromSomethingWentWrong()

    override fun subscribePremiumCloseNoConnection(): PremiumNoConnectionCloseAction =
        parcelizeDataSource.subscribePremiumCloseNoConnection()

    /**
     * The only premium close or retry factory here that takes arguments; source and origin are
     * handed on for the retry action.
     */
    override fun subscribePremiumRetryFromSomethingWentWrong(
        source: PremiumPopupSource,
        origin: Origin,
    ): PremiumSomethingWrongPopupAction =
        parcelizeDataSource.subscribePremiumRetryFromSomethingWentWrong(source, origin)

    override fun difficultySelectionError(): DifficultySelectionError =
        parcelizeDataSource.difficultySelectionError()

    /**
     * ShowProgress and HideProgress come from separate calls; matching each show with a hide is
     * left to callers.
     */
    override fun showProgress(): ShowProgress = parcelizeDataSource.showProgress()

    override fun hideProgress(): HideProgress = parcelizeDataSource.hideProgress()

    override fun prepareGameSceneCloseFromSomethingWentWrong(): SomethingWentWrongCloseAction =
        parcelizeDataSource.prepareGameSceneCloseFromSomethingWentWrong()

    /**
     * Retry counterpart of the close action above for the same game-scene preparation error.
     */
    override fun prepareGameSceneRetryFromSomethingWentWrong(): SomethingWentWrongPopupAction =
        parcelizeDataSource.prepareGameSceneRetryFromSomethingWentWrong()

    override fun purchaseInAppCloseFromSomethingWentWrong(): PurchaseInAppCloseFromSomethingWentWrong =
        parcelizeDataSource.purchaseInAppCloseFromSomethingWentWrong()

    override fun purchaseInAppCloseFromSuccessPurchasePopup(): PurchaseInAppCloseFromSuccessPurchasePopup =
        parcelizeDataSource.purchaseInAppCloseFromSuccessPurchasePopup()

    /**
     * Despite the method name, the result type is the sketch coloring well-done close action.
     */
    override fun prepareImageOnSketchColoringCloseFromSomethingWentWrong(): SketchColoringWellDoneCloseAction =
        parcelizeDataSource.prepareImageOnSketchColoringCloseFromSomethingWentWrong()

    override fun showRateUsDialog(): ShowRateUsDialog =
        parcelizeDataSource.showRateUsDialog()

    /**
     * Only the selection result carries data, the chosen SvgDifficulty; the closed and error
     * actions take no arguments.
     */
    override fun difficultySelection(result: SvgDifficulty): DifficultySelection =
        parcelizeDataSource.difficultySelection(result)

    override fun difficultySelectionClosed(): DifficultySelectionClosed =
        parcelizeDataSource.difficultySelectionClosed()

    override fun gameStartGameSceneReadyToOpen(): GameStartGameSceneReadyToOpen =
        parcelizeDataSource.gameStartGameSceneReadyToOpen()

    /**
     * This and the next two create distinct types for the continue, pause and background-pause
     * entry points, so handlers can branch on the type.
     */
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

    /**
     * Takes the same arguments as parcelizeUnlockPictureData, so a locked image can be wrapped for
     * unlock or for a reward ad from the same data.
     */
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
     * Overload for building an IImageArg from a gallery model; Kotlin picks between the two
     * overloads by argument types.
     */
    override fun createImageArg(
        image: GalleryImageModel,
        gameMode: GameMode,
        clickedRect: Rect,
        positionInCategory: PositionInCategory,
        badges: PicturePreviewBadges,
    ): IImageArg =
        parcelizeDataSource.createImageArg(image, gameMode, clickedRect, positionInCategory, badges)

    /**
     * Overload for an IImageItem that already exists, for example one returned by
     * parcelizeSavedImage or parcelizeGalleryImage; only the clicked rect is added.
     */
    override fun createImageArg(imageItem: IImageItem, clickedRect: Rect): IImageArg =
        parcelizeDataSource.createImageArg(imageItem, clickedRect)

    override fun gameEndRewardsClose(): GameEndRewardsClose =
        parcelizeDataSource.gameEndRewardsClose()

    /**
     * This and the next three cover retry and close for both the something-went-wrong and
     * no-connection loading errors, each as its own type.
     */
    override fun imageLoadingRetryFromSomethingWentWrongAction(): ImageLoadingRetryFromSomethingWentWrongAction =
        parcelizeDataSource.imageLoadingRetryFromSomethingWentWrongAction()

    override fun imageLoadingCloseFromSomethingWentWrongAction(): ImageLoadingCloseFromSomethingWentWrongAction =
        parcelizeDataSource.imageLoadingCloseFromSomethingWentWrongAction()

    override fun imageLoadingRetryFromNoConnectionAction(): ImageLoadingRetryFromNoConnectionAction =
        parcelizeDataSource.imageLoadingRetryFromNoConnectionAction()

    override fun imageLoadingCloseFromNoConnectionAction(): ImageLoadingCloseFromNoConnectionAction =
        parcelizeDataSource.imageLoadingCloseFromNoConnectionAction()

    /**
     * Wraps the bucket count for the doubled game-end reward claim.
     */
    override fun parcelizeGameEndRewardClaimX2(buckets: BucketsCount): GameEndRewardClaimX2 =
        parcelizeDataSource.parcelizeGameEndRewardClaimX2(buckets)

    override fun showRewardAdForBuckets(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForBuckets =
        parcelizeDataSource.showRewardAdForBuckets(increaseBy, gameInfo)

    override fun showRewardAdForHints(increaseBy: Int, gameInfo: CurrentGameInfo): ShowRewardAdForHints =
        parcelizeDataSource.showRewardAdForHints(increaseBy, gameInfo)

    /**
     * Rationale and settings actions take the Permission they concern, while permissionSettings,
     * permissionSuccess and permissionCancel take none.
     */
    override fun permissionRationaleCancel(permission: Permission): PermissionRationaleCancel =
        parcelizeDataSource.permissionRationaleCancel(permission)

    override fun permissionRationaleConfirm(permission: Permission): PermissionRationaleConfirm =
        parcelizeDataSource.permissionRationaleConfirm(permission)

    /**
     * Settings, Success and Cancel are nested PopupAction.PermissionAction types, imported by
     * their short names.
     */
    override fun permissionSettings(): Settings = parcelizeDataSource.permissionSettings()

    override fun permissionSettingsCancel(permission: Permission): PermissionSettingsCancel =
        parcelizeDataSource.permissionSettingsCancel(permission)

    override fun permissionSettingsOpenSettings(permission: Permission): PermissionSettingsOpenSettings =
        parcelizeDataSource.permissionSettingsOpenSettings(permission)

    override fun permissionSuccess(): Success = parcelizeDataSource.permissionSuccess()

    override fun permissionCancel(): Cancel = parcelizeDataSource.permissionCancel()
}
