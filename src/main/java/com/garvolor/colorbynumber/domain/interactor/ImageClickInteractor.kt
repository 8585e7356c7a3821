/*
 * Decides what a tap on a picture preview leads to and routes it there. A completed picture goes
 * through an interstitial to the completed screen, a locked premium or rewarded picture opens an
 * unlock popup, and every other picture opens the game start screen. init must run first: it
 * stores the open source that picks the interstitial placement, and it starts collecting the flow
 * whose emitted arguments open the completed screen. A tap enters through onImageClicked, which
 * runs onImageClickedWithResult through the single-job launcher. That method loads the gallery
 * model, the category's game mode and a snapshot of user benefits, then picks one branch.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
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
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.domain.interactor.GameStartEventListener
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickRouter
import com.garvolor.colorbynumber.domain.interactor.IImageConsumerAnalytics
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement
import com.garvolor.colorbynumber.domain.interactor.PictureOpenSource
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Each collaborator is injected. Coroutines run in params.coroutineScope, and params.screenKey
 * ties the interstitial calls to this screen.
 */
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
    private val rewardedPopupManager: IUnlockImageRewardedPopupManager,
    popupInteractor: IPopupInteractor,
) : IImageClickInteractor {

    /**
     * Set only by init. navigateToCompletedScreen reads it, so a completed-picture tap before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var source: PictureOpenSource

    override fun init(source: PictureOpenSource, restored: Boolean) {
        this.source = source
        // Only a restored screen reports pictures opening after continue; a fresh init launches
        // this coroutine but does nothing in it.
        params.coroutineScope.launch {
            if (restored) {
                interstitialInteractor.onPictureOpensAfterContinue(source)
            }
        }
        // A completed picture's screen opens once the interstitial shown for it has ended; the
        // show carried the screen's arguments.
        params.coroutineScope.launch {
            // mapSourceToPlacement runs when this coroutine starts, so a source without a
            // placement throws here. A state whose params are null opens nothing.
            interstitialInteractor.getPictureCompletedOpenedFlow(params.screenKey, mapSourceToPlacement(source), restored)
                .collect { state ->
                    state.params?.let { args ->
                        router.openCompletedScreen(
                            CompletedScreenArgs(args.imageArg, args.source, args.tabsSource, args.gameMode, args.svgDifficulty)
                        )
                    }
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
        // The suspend work runs inside the launcher's lockUntilScreenResumed. Callers that need
        // the Result call onImageClickedWithResult directly.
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
        // A missing image is logged with its ids and reported as a non-fatal. The method then
        // returns a failure without touching analytics or navigation.
        val pictureModel = galleryInteractor.getImage(id, categoryId)
            ?: run {
                Logger.log("imageId = $id, categoryId = ${categoryId?.value}, gameSource = ${startImageInfo.gameSource}")
                Logger.nonFatal(Exception("Cannot find image"))
                return failureResult("Cannot find image")
            }

        val mode = galleryInteractor.getGameModeByCategoryId(categoryId)
        // first() reads the current benefits once, so a later change does not affect this tap.
        val benefitsInfo = userBenefitsInteractor.userBenefitsFlow.first()

        // Branch order matters. A completed picture never meets the locks, and inProgress bypasses
        // both locks. For example, a premium picture with inProgress true and no premium-as-free
        // benefit fails the premium check. It also fails the rewarded check, since its mode is
        // PREMIUM, so it falls through to the game screen.
        return when {
            // isCompleted is nullable, and comparing with true treats null as not completed.
            pictureModel.isCompleted == true ->
                navigateToCompletedScreen(pictureModel, startImageInfo, mode, clickedRect, badges)

            pictureModel.mode == ImageMode.PREMIUM
                    && !benefitsInfo.isPremiumImagesAsFree()
                    && !pictureModel.inProgress -> {
                // Analytics records the click in every branch except the completed one.
                imageConsumerAnalytics.onImageClick(
                    pictureModel,
                    mode,
                    startImageInfo.gameSource,
                    startImageInfo.positionInCategory
                )
                // The popup manager's Result is returned unchanged, so this is the one branch
                // besides a missing image that can pass on a failure.
                navigateToPremiumPopup(startImageInfo)
            }

            // A rewarded picture is locked only when remote config's cached rewardedPicturesType
            // is REWARDED. With any other type it opens the game directly, like a free picture.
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
        // The completed screen accepts only tab, calendar, gallery and event sources. Sources from
        // inside a game, the completed screen or the continue popup throw, and so does a missing
        // svgDifficulty.
        val screenArgs = CompletedScreenArgs(
            imageArg = parcelizeRepository.createImageArg(
                pictureModel,
                mode,
                clickedRect,
                startImageInfo.positionInCategory,
                badges
            ),
            source = when (startImageInfo.gameSource) {
                GameSource.CALENDAR -> ScreenSource.CALENDAR
                GameSource.GALLERY -> ScreenSource.GALLERY
                GameSource.EVENT_CATEGORY -> ScreenSource.EVENT_CATEGORY
                // All three My Work tabs collapse into the single MY_WORK screen source.
                GameSource.MY_WORK_IN_PROGRESS,
                GameSource.MY_WORK_COMPLETED,
                GameSource.MY_WORK_FAVORITES -> ScreenSource.MY_WORK
                GameSource.GAME_END,
                GameSource.GAME_PAUSE,
                GameSource.COMPLETED,
                GameSource.CONTINUE_PREVIOUS -> throw IllegalStateException()
            },
            tabsSource = startImageInfo.tabsSource,
            gameMode = mode,
            svgDifficulty = pictureModel.svgDifficulty ?: throw IllegalStateException()
        )

        // This does not navigate. It hands the arguments to the interstitial interactor, and the
        // flow collected in init opens the completed screen once the emitted state carries them.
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

        // The tracker hears about the click before the start arguments are built and routed.
        gameStartTrackerInteractor.onImageClicked(imageId, gameSource)

        // A fresh tap always starts without a shown reward ad and not as a restart.
        val arg = GameStartScreenArgs(
            imageArg = parcelizeRepository.createImageArg(
                pictureModel,
                mode,
                clickedRect,
                startImageInfo.positionInCategory,
                badges
            ),
            isRewardAdShown = false,
            tabsSource = startImageInfo.tabsSource,
            gameSource = startImageInfo.gameSource,
            isRestart = false,
            gameStartInterstitialPlacement = if (startImageInfo.isStartedFromPreviousPopup) {
                GameStartInterstitialPlacement.FromContinuePreviousPicturePopupToGame
            } else {
                GameStartInterstitialPlacement.LevelStart
            }
        )

        when (startImageInfo.gameSource) {
            // Routes follow the screen AppRouter.getScreenKey gives for each game source.
            GameSource.CALENDAR,
            GameSource.GALLERY,
            GameSource.MY_WORK_IN_PROGRESS,
            GameSource.MY_WORK_FAVORITES ->
                router.openGameStartFromTabs(arg)
            GameSource.EVENT_CATEGORY ->
                router.openGameStartFromEvent(arg)
            GameSource.GAME_END,
            GameSource.GAME_PAUSE ->
                router.openGameStartFromGameEnd(arg)
            // Starts from the completed screen, the completed tab of My Work and the continue
            // popup share one route.
            GameSource.COMPLETED,
            GameSource.MY_WORK_COMPLETED,
            GameSource.CONTINUE_PREVIOUS ->
                router.openGameStartFromCompleted(arg)
        }

        // Success follows once a route is chosen; the router's result is not checked.
        return Result.success(Unit)
    }

    /**
     * Only the game source is passed on, so the premium dialog does not receive the picture
     * itself.
     */
    private suspend fun navigateToPremiumPopup(startImageInfo: StartImageInfo): Result<Unit> {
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
        // The reward popup gets the same parcelized image argument the game screen would. The
        // popup manager decides what happens after the dialog.
        val arg = parcelizeRepository.createImageArg(
            pictureModel,
            mode,
            clickedRect,
            startImageInfo.positionInCategory,
            badges
        )

        rewardedPopupManager.showRewardDialog(
            arg,
            startImageInfo.tabsSource,
            startImageInfo.gameSource
        )

        // Success is returned once the dialog is requested, whatever the user does in it.
        return Result.success(Unit)
    }

    private companion object {
        /**
         * Maps the screen's open source to the interstitial placement for opening completed
         * pictures. NewFeaturedList shares the gallery placement with GalleryImages, so both
         * report as opened from the gallery.
         */
        fun mapSourceToPlacement(source: PictureOpenSource) = when (source) {
            PictureOpenSource.MyCollection -> InterstitialPlacement.PICTURE_COMPLETED_OPENED_FROM_MY_COLLECTION
            PictureOpenSource.CategoryImages -> InterstitialPlacement.PICTURE_COMPLETED_OPENED_FROM_ONE_CATEGORY
            PictureOpenSource.CalendarDateOverview -> InterstitialPlacement.PICTURE_COMPLETED_OPENED_FROM_CALENDAR
            PictureOpenSource.GalleryImages -> InterstitialPlacement.PICTURE_COMPLETED_OPENED_FROM_GALLERY
            PictureOpenSource.NewFeaturedList -> InterstitialPlacement.PICTURE_COMPLETED_OPENED_FROM_GALLERY
            // the remaining open source has no completed-picture placement
            else -> throw IllegalStateException()
        }
    }
}
