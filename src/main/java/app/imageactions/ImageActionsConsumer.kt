/*
 * Sends image selections to delete or restart screens, then carries out whichever one the user
 * confirms. The selection callbacks only route. The suspend confirm methods do the work. A restart
 * checks premium access, clears the image's data and reloads it, then navigates from a
 * main-dispatcher coroutine in GlobalScope.
 */
package app.imageactions

import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import app.analytics.PremiumPopupManager
import app.core.RequestProvider
import app.domain.usecase.HasPremiumUseCase
import app.image.interactor.ImageInteractor
import app.paint.client.domain.analytics.AnalyticsTracker
import app.info.model.PremiumTrigger
import app.screens.DeleteImageScreen
import app.screens.GameStartScreen
import app.screens.RestartImageScreen
import app.store.AccessType
import app.ui.base.ScreenRouter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ImageActionsConsumer(
    private val dispatchers: RequestProvider,
    private val globalRouter: ScreenRouter,
    private val imageInteractor: ImageInteractor,
    private val analytics: AnalyticsTracker,
    private val hasPremiumUseCase: HasPremiumUseCase,
    private val premiumPopupManager: PremiumPopupManager
) : ImageActions {

    override fun onImageItemSelected(imageItem: ImageItem) {
        globalRouter.route(DeleteImageScreen(imageItem))
    }

    override fun onClickedImageSelected(clickedImageItem: ClickedImageItem) {
        globalRouter.route(RestartImageScreen(clickedImageItem))
    }

    /**
     * Analytics runs first, so the stop is recorded even if removeDataForImage throws.
     */
    suspend fun onDeleteImageConfirmed(imageId: Long) {
        analytics.trackStop(imageId)
        imageInteractor.removeDataForImage(imageId)
    }

    suspend fun onRestartImageConfirmed(clickedItem: ClickedImageItem) {
        // Only the first value the premium flow emits is used, and the call suspends until it
        // arrives.
        val hasPremium = hasPremiumUseCase.observePremium().first()
        // A non-premium user restarting a PREMIUM image only gets the premium prompt, and the
        // image data stays untouched.
        if (!hasPremium && clickedItem.imageItem.imageMode == AccessType.PREMIUM) {
            GlobalScope.launch(dispatchers.main()) {
                premiumPopupManager.track(PremiumTrigger.UNLOCK_PREMIUM_PICTURE)
            }
            return
        }

        val imageId = clickedItem.imageItem.id
        analytics.trackSessionLength(imageId)

        imageInteractor.clearDataForImage(imageId)
        // Data is already cleared here, so a null reload ends the restart with cleared progress
        // and no navigation.
        val savedImage = imageInteractor.getImage(imageId) ?: return
        // Navigation happens on the dispatcher provided for UI work
        GlobalScope.launch(dispatchers.main()) {
            // The item is rebuilt from the reloaded image, keeping its other fields, so the game
            // screen gets the image as stored after clearing.
            val item = clickedItem.copy(imageItem = savedImage.toImageItem())
            globalRouter.navigateToScreen(GameStartScreen(item.toImageArg()))
        }
    }
}
