/*
 * Runs a screen for a finished picture, identified by arguments.image.id. performRestore sets the
 * title from the category and launches four collectors in viewModelScope. Three of them leave the
 * screen through router.back(): when the stored image turns deleted, on the first channel signal,
 * or on the first ad-level emission. The fourth pushes the image's completedPath into the preview
 * LiveData. The remaining overrides pass user actions to export, sharing, selection, analytics and
 * ad collaborators.
 */
package app.completed.di

import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.interactor.AdvertisingController
import app.ads.interactor.AdvertisingController.StateEvent
import app.analytics.ItemCollector
import app.facebook.FacebookManager
import app.holder.RepositoryHolder
import app.imageactions.ImageActionsConsumer
import app.image.interactor.ExportImageToGalleryAction
import app.info.model.AnalyticsTracker
import app.init.AppRouter
import app.permissions.Permission
import app.screens.AlertDialogScreen
import app.screens.ChannelHolder
import app.share.ShareManager
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only savedStateHandle is supplied by the caller through Factory; every other dependency is
 * injected.
 */
class CompletedViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val router: AppRouter,
    private val globalRouter: ScreenRouter,
    private val interactor: RepositoryHolder,
    private val arguments: CompletedArguments,
    private val gameSceneStatusProvider: ChannelHolder,
    private val imageActionsConsumer: ImageActionsConsumer,
    private val interstitialInteractor: AdvertisingController,
    private val facebookManager: FacebookManager,
    private val shareManager: ShareManager,
    private val permissionsPopupManager: ItemCollector,
    private val analytics: AnalyticsTracker,
) : InitOnceViewModel(), ImagePreviewUi {

    @AssistedFactory
    interface Factory {

        fun create(savedStateHandle: SavedStateHandle): CompletedViewModel
    }

    /**
     * Every coroutine in this class runs in viewModelScope, so each collector is cancelled when
     * the view model is cleared.
     */
    override val scope: CoroutineScope = viewModelScope

    private val titleData = MutableLiveData<String>()

    private val eventsData = MutableLiveData<ImagePreviewUi.ImagePreviewData>()

    override fun getPreviewData(): LiveData<ImagePreviewUi.ImagePreviewData> =
        eventsData

    override fun getTitle(): LiveData<String> =
        titleData

    /**
     * Each call launches its own set of collectors. enabled is used only by the ad-level
     * observation below.
     */
    override fun performRestore(enabled: Boolean) {
        titleData.value = arguments.category

        scope.launch {
            interactor.imageRepository
                .observeImage(arguments.image.id)
                .distinctUntilChanged { old, new -> old?.isDeleted == new?.isDeleted }
                .collect { image ->
                    if (image?.isDeleted == true) {
                        router.back()
                    }
                }
        }

        scope.launch {
            interactor.imageRepository
                .observeImage(arguments.image.id)
                .filterNotNull()
                .collect { image ->
                    eventsData.value = ImagePreviewUi.ImagePreviewData(
                        completedPath = image.completedPath ?: return@collect
                    )
                }
        }

        scope.launch {
            gameSceneStatusProvider.channel
                .consumeAsFlow()
                .take(1)
                .collect {
                    router.back()
                }
        }

        scope.launch {
            // Uses the same StateEvent that onBackPressed reports, and leaves the screen on the
            // first emission.
            interstitialInteractor.observeLevel(
                arguments.source.mapSourceToScreen(),
                enabled,
            ).take(1).collect {
                router.back()
            }
        }
    }

    override fun close() {
        // Passes an ImageItem built from the id alone, not the full arguments.image.
        imageActionsConsumer.onImageItemSelected(
            ImageItem(id = arguments.image.id)
        )
    }

    override fun showLoading() {
        scope.launch {
            // The export below runs only from the onGranted callback, after the export permission
            // popup flow grants it.
            permissionsPopupManager.collectItems(
                popupMessageId = Permission.exportPermissions,
                onGranted = {
                    scope.launch {
                        // with() makes dispatchers and this@with refer to the image interactor, so
                        // the action is built from it and run on its io dispatcher.
                        val isExported = with(shareManager.getImageInteractor) {
                            withContext(dispatchers.io) {
                                ExportImageToGalleryAction(this@with, arguments.image.id)()
                            }
                        }

                        // The Boolean from the action selects the dialog text: the saved-image
                        // toast when true, the error title when false.
                        if (isExported) {
                            globalRouter.navigateToScreen(
                                screen = AlertDialogScreen(R.string.view_completed_toast_image_saved)
                            )
                        } else {
                            globalRouter.navigateToScreen(
                                screen = AlertDialogScreen(R.string.popup_error_title)
                            )
                        }
                    }
                }
            )
        }
    }

    override fun hideLoading() {
        scope.launch {
            // Shares the picture by id through shareManager.
            shareManager.shareImage(arguments.image.id)
        }
    }

    override fun showPreview() {
        scope.launch {
            // Shares the picture by id through facebookManager.
            facebookManager.share(arguments.image.id)
        }
    }

    override fun applyBounds(clickedRect: Rect) {
        // Forwards the full image, the clicked bounds and the category so the receiver gets its
        // context.
        imageActionsConsumer.onClickedImageSelected(
            ClickedImageItem(arguments.image, clickedRect, arguments.category)
        )
    }

    override fun onScreenClosed() {
        scope.launch {
            // Reports this image id to analytics.
            analytics.trackDelay(arguments.image.id)
        }
    }

    override fun onBackPressed() {
        // Marks the ad event that matches the screen the user came from.
        interstitialInteractor.markCompleted(arguments.source.mapSourceToScreen())
    }

    /**
     * The when has no else branch, so a new PreviewMode value needs a case here. For example,
     * GALLERY maps to PICTURE_COMPLETED_TO_MENU_GALLERY.
     */
    private fun PreviewMode.mapSourceToScreen(): StateEvent {
        return when (this) {
            PreviewMode.ONE_CATEGORY -> StateEvent.PICTURE_COMPLETED_TO_MENU_ONE_CATEGORY
            PreviewMode.MY_COLLECTION -> StateEvent.PICTURE_COMPLETED_TO_MENU_MY_COLLECTION
            PreviewMode.GALLERY -> StateEvent.PICTURE_COMPLETED_TO_MENU_GALLERY
            PreviewMode.CALENDAR -> StateEvent.PICTURE_COMPLETED_TO_MENU_CALENDAR
        }
    }
}
