/*
 * Opens an image by id, preferring saved progress and falling back to the store catalogue. run
 * hands a live progress record to openGalleryImage; otherwise findDeeplinkImage searches the first
 * store state and passes a match to openBonusImage. Each navigation step is launched in
 * GlobalScope on the main dispatcher, so run can return before the screen changes.
 */
package app.main

import android.graphics.Rect
import app.completed.di.PreviewMode
import app.domain.repository.ResourceProvider
import app.logging.Logger as Logger2
import app.model.ImageSource
import app.model.SavedImageEntity
import app.screens.CompletedScreen
import app.startup.ShareService
import app.store.CategoryType
import app.store.Store
import app.store.StoreImageEntity
import app.tabs.TabType
import app.util.toImageItem
import com.garvolor.colorbynumber.ui.model.ImageArg
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ShowGameSceneRoutine(
    private val navBuilder: NavigationController.NavigationBuilder,
    private val imageId: Long,
    private val sourceBounds: Rect?,
    private val galleryId: Long?,
    private val fromGallery: Boolean,
    private val shareSource: ShareService.SharePlatform?
) {
    /**
     * A deleted progress record counts as absent, and a store state in error leaves the user on
     * the plain gallery tab.
     */
    suspend fun run() {
        val navigationController = navBuilder.navigationController
        val localImage = navigationController.imageRepository.getProgressById(imageId)
        // openGalleryImage
        if (localImage != null && !localImage.isDeleted) {
            GlobalScope.launch(navigationController.dispatchers.main()) { openGalleryImage(localImage) }
            return
        }

        // lookup from store
        val state = navigationController.storeInteractor.observeStore().first()
        state.onSuccess { store -> findDeeplinkImage(store) }
        state.onError {
            GlobalScope.launch(navigationController.dispatchers.main()) { navBuilder.dispatch(TabType.GALLERY) }
        }
    }

    /**
     * Completed images go to the completed screen and stop there; unfinished ones reopen the game
     * from the local preview with the stored mode and reward flag, passing continueGame as false.
     */
    private suspend fun openGalleryImage(image: SavedImageEntity) {
        val navigationController = navBuilder.navigationController
        navBuilder.dispatch(TabType.GALLERY, image.categoryId)
        if (image.isCompleted) {
            navigationController.galleryRouter.forward(
                CompletedScreen(
                    image.toImageItem(),
                    PreviewMode.GALLERY,
                    navigationController.resourceRepository.getString2(ResourceProvider.StringKey.GALLERY_TITLE),
                )
            )
            return
        }
        // galleryId is passed through as timeGoesToBackground, and sourceBounds, which may be
        // null, as the clicked rectangle.
        val gameScene = ImageArg(
            imageId = image.id,
            categoryId = image.categoryId,
            localPreviewPath = image.previewPath,
            clickedRect = sourceBounds,
            parentScreenName = navigationController.resourceRepository.getString2(ResourceProvider.StringKey.GALLERY_TITLE),
            timeGoesToBackground = galleryId,
            imageSource = image.imageSource
        )
        navBuilder.openImage(gameScene, image.mode, fromGallery, image.isRewardShown, continueGame = false)
    }

    /**
     * Takes the first entry with a matching imageId from each category, so an image listed in
     * several categories yields several candidates.
     */
    private suspend fun findDeeplinkImage(store: Store) {
        val navigationController = navBuilder.navigationController
        val images = mutableListOf<StoreImageEntity>()
        for (category in store.categories) {
            val categoryImage = category.images.firstOrNull { it.imageId == imageId }
            if (categoryImage != null) images.add(categoryImage)
        }

        // Priority is bonus, then all-pictures, then the earliest category. Example: matches in
        // [regular, all-pictures] pick all-pictures; adding a bonus match picks that.
        var image = images.firstOrNull { it.categoryType == CategoryType.BONUS }
        if (image == null) {
            image = images.firstOrNull { it.isAllPicturesCategory }
        }
        if (image == null) {
            image = images.firstOrNull()
        }
        if (image != null) {
            val foundImage = image
            GlobalScope.launch(navigationController.dispatchers.main()) { openBonusImage(foundImage) }
            return
        }
        // With no match the user lands on the gallery tab and the miss is logged as an exception
        // rather than thrown.
        GlobalScope.launch(navigationController.dispatchers.main()) { navBuilder.dispatch(TabType.GALLERY) }
        Logger2.logException(Exception("cannot open image ${imageId} by deeplink (it doesn't exists in the store)"))
    }

    private suspend fun openBonusImage(image: StoreImageEntity) {
        val navigationController = navBuilder.navigationController
        navBuilder.dispatch(TabType.GALLERY, image.categoryId)
        // Only bonus-category images get a source: no share platform means a gift, otherwise each
        // platform maps to its namesake. The when has no else, so a new SharePlatform value fails
        // compilation until mapped.
        val source = if (image.categoryType != CategoryType.BONUS) null else when (shareSource) {
            null -> ImageSource.GIFT
            ShareService.SharePlatform.FACEBOOK -> ImageSource.FACEBOOK
            ShareService.SharePlatform.INSTAGRAM -> ImageSource.INSTAGRAM
            ShareService.SharePlatform.FACEBOOK_MESSENGER -> ImageSource.FACEBOOK_MESSENGER
        }

        val gameScene = ImageArg(
            imageId = image.imageId,
            categoryId = image.categoryId,
            imageSvgUrl = image.assetPath,
            imagePreviewUrl = image.previewPath,
            clickedRect = sourceBounds,
            parentScreenName = navigationController.resourceRepository.getString2(ResourceProvider.StringKey.GALLERY_TITLE),
            timeGoesToBackground = galleryId,
            imageSource = source
        )
        // Opens from the remote asset and preview URLs with no reward shown and continueGame true,
        // unlike the saved-progress path.
        navBuilder.openImage(gameScene, image.mode, fromGallery, isRewardShown = false, continueGame = true)
    }
}
