/*
 * Handles deleting and restarting a coloured picture. Deletion first asks through the premium
 * popup manager, and only a successful result wipes the image data, emits on deletedImageEventFlow
 * and navigates back. Restart first builds an image argument and opens the router's restart
 * dialog; onRestartImageConfirmed then clears the colouring, emits on restartedImageEventFlow and
 * opens the game start popup. Dialog steps run in coroutineScope on the immediate main dispatcher,
 * and data changes run in applicationScope on the io dispatcher.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.analytics.param.ChooseRestoreDialog
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * Logic for actions with images (delete, restart)
 */
class ImageActionsInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val applicationScope: IApplicationScope,
    private val dispatchers: IDispatchers,
    private val router: IImageActionsRouter,
    private val gameStartTrackerInteractor: IGameStartTrackerInteractor,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val imageInteractor: ImageInteractor,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val imageConsumerAnalytics: IImageConsumerAnalytics,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val premiumPopupManager: IPremiumPopupManager,
    private val parcelizeRepository: IParcelizeRepository,
    private val galleryInteractor: IGalleryInteractor,
) : IImageActionsInteractor {

    /**
     * Has no replay or extra buffer, so emit suspends until every current collector has taken the
     * event, and an event sent while nothing collects is lost rather than kept for later
     * subscribers.
     */
    override val deletedImageEventFlow = MutableSharedFlow<DeletedImageEvent>()

    /**
     * Same delivery rules as deletedImageEventFlow; it carries the id of a picture whose colouring
     * was cleared for a restart.
     */
    override val restartedImageEventFlow = MutableSharedFlow<RestartedImageEvent>()

    override fun onDeleteImageClicked(imageId: ImageId, gameSource: GameSource) {
        // main.immediate runs the popup call at once, without a redispatch, when the caller is
        // already on the main thread.
        coroutineScope.launch(dispatchers.main.immediate) {
            /** Not worked out: nothing shows where the user's last-active date comes from. */
            val lastActiveUserDateMs: Long? = null
            premiumPopupManager.launchDeletedImageRestorePopup(parentId = null, imageId = imageId, gameSource = gameSource) { result ->
                if (result.isSuccess) {
                    onDeleteImageConfirmed(imageId)
                    analyticsInteractor.reportDeletePictureDialog(
                        choose = ChooseRestoreDialog.RemoveItem,
                        gameSource = gameSource,
                        date = lastActiveUserDateMs
                    )
                } else {
                    analyticsInteractor.reportDeletePictureDialog(
                        choose = ChooseRestoreDialog.RestoreDraft,
                        gameSource = gameSource,
                        date = lastActiveUserDateMs
                    )
                }
            }
        }
    }

    override fun onDeleteImageConfirmed(imageId: ImageId) {
        applicationScope.launch(dispatchers.io) {
            // The picture is read before its data is removed, so its category can still be
            // reported at the end; if the gallery no longer has it, the report gets a null
            // category.
            val image = galleryInteractor.getImageById(imageId)
            imageInteractor.removeDataForImage(imageId)
            // Emitted only after removal has finished, so collectors never react to an image whose
            // data still exists; this call waits for them, which delays navigation until they have
            // received it.
            deletedImageEventFlow.emit(DeletedImageEvent(imageId))
            router.navigateBack()
            analyticsInteractor.reportRemovedDraft(image?.categoryStr)
        }
    }

    override fun onRestartImageClicked(
        imageId: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        // The restart is asked first; its yes comes back to onRestartImageConfirmed. A picture no
        // longer in the gallery is not asked about.
        /** Not worked out: a premium restart popup before the question (its flags exist nowhere). */
        coroutineScope.launch(dispatchers.main.immediate) {
            val picture = galleryInteractor.getImageById(imageId) ?: return@launch
            // categoryId may be null and is passed through unchanged; the resulting mode goes into
            // the image argument together with the clicked rectangle, the position in the category
            // and the badges.
            val mode = galleryInteractor.getGameModeByCategoryId(categoryId)
            val imageArg = parcelizeRepository.createImageArg(
                picture, mode, clickedRect, startImageInfo.positionInCategory, badges
            )
            router.openRestartImageDialog(imageArg, startImageInfo.tabsSource, startImageInfo.gameSource)
        }
    }

    override fun onRestartImageConfirmed(
        imageArg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource,
    ) {
        // Analytics and the start tracker are told synchronously on the calling thread, before the
        // background job clears anything, so both record the restart even if the later steps do
        // not complete.
        imageConsumerAnalytics.onImageRestart(imageArg.imageItem, gameSource)
        gameStartTrackerInteractor.onRestartImageClicked(imageArg.imageItem.imageId, gameSource)
        applicationScope.launch(dispatchers.io) {
            /** Not worked out: saving the entity under its track id (no track id exists on images). */
            // The picture's colouring goes before its game starts again.
            imageInteractor.clearDataForImage(imageArg.imageItem.imageId)
            // Collectors hear of the restart after the clear and before the game start popup is
            // opened with isRestart set to true.
            restartedImageEventFlow.emit(RestartedImageEvent(imageArg.imageItem.imageId))
            navigateToGameScreen(imageArg, tabsSource, gameSource, true)
        }
    }

    // Opens the game start popup with the level start interstitial placement
    private suspend fun navigateToGameScreen(
        imageArg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource,
        isRestart: Boolean,
    ) {
        // The second argument is always false here; of the flags, only isRestart comes from the
        // caller.
        router.openGameStartPopup(
            imageArg,
            false,
            tabsSource,
            gameSource,
            isRestart,
            GameStartInterstitialPlacement.LevelStart
        )
    }
}
