package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_CALENDAR
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_CONTINUE_POPUP
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_EVENT
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_FROM_GALLERY_TOTAL_PROGRESS
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_FROM_MY_COLLECTION_TOTAL_PROGRESS
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_GALLERY_ALL
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_GAME_END
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_MY_ALL
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_MY_COLLECTION
import com.garvolor.colorbynumber.domain.model.GameSource.GAME_SOURCE_ONE_CATEGORY
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.colorbynumber.domain.model.args.GameStartScreenArgs
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.isPremiumImagesAsFree
import com.garvolor.common.utils.failureResult
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import popup.UnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.domain.interactor.GameStartEventListener
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import interaction.IImageClickRouter
import interaction.IImageConsumerAnalytics
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import interaction.PictureCompletedPlacement
import com.garvolor.colorbynumber.domain.interactor.PictureOpenSource
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ImageClickInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val router: IImageClickRouter,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val parcelizeRepository: IParcelizeRepository,
    private val interstitialInteractor: IInterstitialInteractor,
    private val gameStartTrackerInteractor: GameStartEventListener,
    private val galleryInteractor: IGalleryInteractor,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val imageConsumerAnalytics: IImageConsumerAnalytics,
    private val premiumPopupManager: IPremiumPopupManager,
    private val rewardedPopupManager: UnlockImageRewardedPopupManager,
    popupInteractor: IPopupInteractor,
) : IImageClickInteractor {

    /**
     * Set only by init, so init must run before a completed picture is opened;
     * mapSourceToPlacement reads this and throws if it was never assigned.
     */
    private lateinit var source: PictureOpenSource

    override fun init(source: PictureOpenSource, restored: Boolean) {
        this.source = source
        // The interstitial hook runs only for a restored screen; it is launched so init returns
        // without waiting.
        params.coroutineScope.launch {
            if (restored) {
                interstitialInteractor.onPictureOpensAfterContinue(source)
            }
        }
    }

    override fun onImageClicked(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        // The Result is dropped here; callers that need it call onImageClickedWithResult directly.
        singleJobCoroutineLauncher.lockUntilScreenResumed {
            onImageClickedWithResult(
                id,
                categoryId,
                startImageInfo,
                clickedRect,
                badges
            )
        }
    }

    override suspend fun onImageClickedWithResult(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ): Result<Unit> {
        // A missing image logs the ids and source, reports a non-fatal and returns a failure
        // without navigating.
        val pictureModel = galleryInteractor.getImage(id, categoryId)
            ?: run {
                Logger.log("imageId = $id, categoryId = ${categoryId?.value}, gameSource = ${startImageInfo.gameSource}")
                Logger.nonFatal(Exception("Cannot find image"))
                return failureResult("Cannot find image")
            }

        val mode = galleryInteractor.getGameModeByCategoryId(categoryId)
        // Takes one snapshot of the benefits; suspends until the flow emits at least once.
        val benefitsInfo = userBenefitsInteractor.userBenefitsFlow.first()

        // Branch order matters: a completed picture opens the completed screen even if it is
        // premium or rewarded and the user has no benefits. No analytics click is logged for that
        // branch.
        return when {
            // isCompleted is nullable; null is treated as not completed.
            pictureModel.isCompleted == true ->
                navigateToCompletedScreen(pictureModel, startImageInfo, mode, clickedRect, badges)

            // A premium picture already in progress skips the popup and opens the game, so started
            // work stays reachable.
            pictureModel.mode == ImageMode.PREMIUM
                    && !benefitsInfo.isPremiumImagesAsFree()
                    && !pictureModel.inProgress -> {
                imageConsumerAnalytics.onImageClick(
                    pictureModel,
                    mode,
                    startImageInfo.gameSource,
                    startImageInfo.positionInCategory
                )
                navigateToPremiumPopup(startImageInfo)
            }

            // Rewarded pictures are gated only when the cached remote config type is REWARDED; any
            // other type lets them open as regular games.
            pictureModel.mode == ImageMode.REWARDED
                    && !benefitsInfo.rwImagesAsFree
                    && remoteConfigRepository.getCurrentCached().rewardedPicturesType == RewardedPicturesType.REWARDED
                    && !pictureModel.inProgress -> {
                imageConsumerAnalytics.onImageClick(
                    pictureModel,
                    mode,
                    startImageInfo.gameSource,
                    startImageInfo.positionInCategory
                )
                navigateToRewardPopup(pictureModel, startImageInfo, mode, clickedRect, badges)
            }

            else -> {
                imageConsumerAnalytics.onImageClick(
                    pictureModel,
                    mode,
                    startImageInfo.gameSource,
                    startImageInfo.positionInCategory
                )
                navigateToGameScreen(pictureModel, startImageInfo, mode, clickedRect, badges)
            }
        }
    }

    private suspend fun navigateToCompletedScreen(
        pictureModel: GalleryImageModel,
        startImageInfo: StartImageInfo,
        mode: GameMode,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ): Result<Unit> {
        val screenArgs = CompletedScreenArgs(
            imageArg = parcelizeRepository.createImageArg(
                pictureModel,
                mode,
                clickedRect,
                startImageInfo.positionInCategory,
                badges
            ),
            sourceScreenState = when (startImageInfo.gameSource) {
                GAME_SOURCE_CALENDAR -> ScreenSource.CALENDAR
                GAME_SOURCE_GALLERY_ALL,
                GAME_SOURCE_FROM_GALLERY_TOTAL_PROGRESS -> ScreenSource.GALLERY
                GAME_SOURCE_ONE_CATEGORY -> ScreenSource.ONE_CATEGORY
                GAME_SOURCE_MY_ALL,
                GAME_SOURCE_MY_COLLECTION,
                GAME_SOURCE_FROM_MY_COLLECTION_TOTAL_PROGRESS -> ScreenSource.MY_WORK
                // The completed screen has no source state for these game sources, so reaching
                // here from them throws.
                GAME_SOURCE_GAME_END,
                GAME_SOURCE_CONTINUE_POPUP,
                GAME_SOURCE_EVENT -> throw IllegalStateException()
            },
            galleryTabState = startImageInfo.tabsSource,
            gameMode = mode,
            svgDifficulty = pictureModel.svgDifficulty ?: throw IllegalStateException()
        )

        // Navigation to the completed screen goes through the interstitial interactor, which
        // receives the screen args.
        interstitialInteractor.showPictureCompletedOpened(
            params.screenKey,
            mapSourceToPlacement(source),
            screenArgs
        )

        return Result.success(Unit)
    }

    private suspend fun navigateToGameScreen(
        pictureModel: GalleryImageModel,
        startImageInfo: StartImageInfo,
        mode: GameMode,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ): Result<Unit> {
        val imageId = pictureModel.id
        val gameSource = startImageInfo.gameSource

        // The tracker is notified before the args are built, so it records the click even if
        // building them throws.
        gameStartTrackerInteractor.onImageClicked(imageId, gameSource)

        val arg = GameStartScreenArgs(
            imageArg = parcelizeRepository.createImageArg(
                pictureModel,
                mode,
                clickedRect,
                startImageInfo.positionInCategory,
                badges
            ),
            isGameInterstitialRequired = false,
            galleryTabState = startImageInfo.tabsSource,
            gameSource = startImageInfo.gameSource,
            isDeepLink = false,
            placement = if (startImageInfo.isStartedFromPreviousPopup) {
                GameStartInterstitialPlacement.FromContinuePreviousPicturePopupToGame
            } else {
                GameStartInterstitialPlacement.LevelStart
            }
        )

        when (startImageInfo.gameSource) {
            GAME_SOURCE_CALENDAR,
            GAME_SOURCE_GALLERY_ALL,
            GAME_SOURCE_MY_ALL,
            GAME_SOURCE_MY_COLLECTION,
            GAME_SOURCE_FROM_GALLERY_TOTAL_PROGRESS,
            GAME_SOURCE_FROM_MY_COLLECTION_TOTAL_PROGRESS ->
                router.openGameStartFromTabs(arg)
            // One-category clicks deliberately use the event route rather than the tabs route.
            GAME_SOURCE_ONE_CATEGORY ->
                router.openGameStartFromEvent(arg)
            GAME_SOURCE_GAME_END ->
                router.openGameStartFromGameEnd(arg)
            GAME_SOURCE_CONTINUE_POPUP ->
                router.openGameStartFromCompleted(arg)
            // Only GAME_SOURCE_EVENT is rejected here; GAME_SOURCE_ONE_CATEGORY is the source
            // routed through the event route.
            GAME_SOURCE_EVENT -> throw IllegalStateException()
        }

        return Result.success(Unit)
    }

    private suspend fun navigateToPremiumPopup(startImageInfo: StartImageInfo): Result<Unit> {
        // The popup's own Result is returned as is, unlike the reward path, which always reports
        // success.
        return premiumPopupManager.showPremiumDialogForUnlockImage(
            startImageInfo.gameSource
        )
    }

    private suspend fun navigateToRewardPopup(
        pictureModel: GalleryImageModel,
        startImageInfo: StartImageInfo,
        mode: GameMode,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ): Result<Unit> {
        val arg = parcelizeRepository.createImageArg(
            pictureModel,
            mode,
            clickedRect,
            startImageInfo.positionInCategory,
            badges
        )

        // Success is reported once the dialog is requested, whatever the user then does in it.
        rewardedPopupManager.showRewardDialog(
            arg,
            startImageInfo.tabsSource,
            startImageInfo.gameSource
        )

        return Result.success(Unit)
    }

    private companion object {
        fun mapSourceToPlacement(source: PictureOpenSource) = when (source) {
            PictureOpenSource.MyCollection -> PictureCompletedPlacement.PICTURE_COMPLETED_OPENED_FROM_MY_COLLECTION
            PictureOpenSource.CategoryImages -> PictureCompletedPlacement.PICTURE_COMPLETED_OPENED_FROM_ONE_CATEGORY
            PictureOpenSource.CalendarDateOverview -> PictureCompletedPlacement.PICTURE_COMPLETED_OPENED_FROM_CALENDAR
            PictureOpenSource.GalleryImages -> PictureCompletedPlacement.PICTURE_COMPLETED_OPENED_FROM_GALLERY
            // The featured list shares the gallery placement.
            PictureOpenSource.NewFeaturedList -> PictureCompletedPlacement.PICTURE_COMPLETED_OPENED_FROM_GALLERY
            // the remaining open source has no completed-picture placement
            else -> throw IllegalStateException()
        }
    }
}
