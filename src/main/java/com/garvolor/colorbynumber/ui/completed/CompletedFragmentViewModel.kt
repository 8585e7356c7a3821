/*
 * Drives the screen that shows a finished picture. When init runs, it launches three coroutines in
 * viewModelScope: one loads the picture into imageToDisplay, one closes the screen when this
 * picture is deleted, and one reloads the picture when its stored finished file changes. Every
 * action reads the image id from the nav args held in state, so state must hold them before init
 * or any action is called. Delete and restart go to imageActionsInteractor. Share goes to
 * facebookManager or shareManager. Save goes to shareManager, and its result opens an alert
 * through the router.
 */
package com.garvolor.colorbynumber.ui.completed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.data.facebook.FacebookManager
import com.garvolor.colorbynumber.data.sharing.ShareManager
import com.garvolor.colorbynumber.domain.model.alert.AlertButton as AlertDialogButtonType
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage as AlertDialogType
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.completed.CompletedFragmentState
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.CachedBitmapResult
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.FilePathResult
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.ColoringInfo
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.mappers.toDomainRect
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CompletedFragmentViewModel @Inject constructor(
    val interactor: ICompletedFragmentInteractor,
    val router: ICompletedFragmentRouter,
    val state: State<CompletedFragmentState>,
    val imageActionsInteractor: IImageActionsInteractor,
    val facebookManager: FacebookManager,
    val shareManager: ShareManager,
    val permissionsInteractor: IPermissionsInteractor,
    val popupInteractor: IPopupInteractor,
    val params: IFragmentInteractorParams,
    val grayscaleImageMakerUi: IGrayscaleImageMakerUi,
    val imageRepository: IImageRepository,
    val completedImageMakerUi: ICompletedImageMakerUi,
    val gameDataProvider: IGameDataProvider,
    val context: Context
) : ViewModelBase(), ICompletedFragmentViewModel {

    /**
     * Set by initialLoad and observeImage. It holds null when loadColoredImage finds neither a
     * cached bitmap nor a file.
     */
    override val imageToDisplay = MutableLiveData<Bitmap?>()
    override val coloringInfo = MutableLiveData<ColoringInfo?>()

    /**
     * Each call launches a new set of three coroutines, so calling init twice runs two collectors
     * of each flow.
     */
    override fun init(restored: Boolean) {
        viewModelScope.launch {
            initialLoad()
        }
        // UNDISPATCHED runs observeScreen on the calling thread up to its first suspension, so the
        // deletion collector is already subscribed when init returns.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            observeScreen()
        }
        viewModelScope.launch {
            observeImage()
        }
    }

    /**
     * asLiveData collects the interactor's flow only while the LiveData has active observers.
     */
    override val launchState = interactor.launchStateFlow.asLiveData()
    override val animateScreenFinish = interactor.animateScreenFinishFlow.asLiveData()

    override fun onDelete() {
        val navArgs = state.get()
        val imageId = navArgs.imageArg.imageItem.imageId
        // A delete from this screen is always reported with the COMPLETED source.
        val gameSource = GameSource.COMPLETED
        imageActionsInteractor.onDeleteImageClicked(imageId, gameSource)
    }

    override fun onFacebookShare() {
        viewModelScope.launch {
            shareOnFacebook()
        }
    }

    override fun onRestart(clickedRect: Rect) {
        val navArgs = state.get()
        val imageId = navArgs.imageArg.imageItem.imageId
        val categoryId = navArgs.imageArg.imageItem.categoryId
        // The tabs source and the position in the category come from the nav args, and the game
        // source is fixed to COMPLETED.
        val startImageInfo = StartImageInfo(
            navArgs.tabsSource,
            GameSource.COMPLETED,
            navArgs.imageArg.imageItem.positionInCategory,
            false
        )
        // The Android Rect of the clicked view is converted to the domain rect type that
        // onRestartImageClicked takes.
        val startViewRect = clickedRect.toDomainRect()
        val badges = navArgs.imageArg.imageItem.badges
        imageActionsInteractor.onRestartImageClicked(
            imageId = imageId,
            categoryId = categoryId,
            startImageInfo = startImageInfo,
            clickedRect = startViewRect,
            badges = badges
        )
    }

    override fun onSave() {
        viewModelScope.launch {
            exportImageToGallery()
        }
    }

    override fun onShare() {
        viewModelScope.launch {
            shareImage()
        }
    }

    /** Shows the finished picture. */
    private suspend fun initialLoad() {
        imageToDisplay.value = loadColoredImage()
    }

    /** The screen closes once its picture has been deleted (through its delete dialog). */
    private suspend fun observeScreen() {
        // The id is read once, and deletion events for any other image are filtered out.
        val imageId = state.get().imageArg.imageItem.imageId
        imageActionsInteractor.deletedImageEventFlow
            .filter { it.imageId == imageId }
            .collect { router.closeCompleted() }
    }

    /**
     * Shows the picture again whenever its stored finished image changes. The record's first value
     * is the one initialLoad shows, so it is skipped.
     */
    private suspend fun observeImage() {
        // Only a change in this image's completedPath triggers a reload. For paths A, A, B,
        // distinctUntilChanged yields A, B, and drop(1) removes A, so only B reloads. If the image
        // leaves the list, the path becomes null, which also counts as a change.
        val imageId = state.get().imageArg.imageItem.imageId
        imageRepository.allImagesUpdates
            .map { images -> images.firstOrNull { it.id == imageId }?.completedPath }
            .distinctUntilChanged()
            .drop(1)
            .collect { imageToDisplay.value = loadColoredImage() }
    }

    /**
     * The finished picture as a bitmap: the one made in this session, else its stored file read
     * off the main thread; null when there is neither.
     */
    private suspend fun loadColoredImage(): Bitmap? =
        when (val result = completedImageMakerUi.getColoredImage(state.get().imageArg.imageItem.imageId.value)) {
            is CachedBitmapResult -> result.bitmap
            is FilePathResult -> withContext(Dispatchers.IO) { BitmapFactory.decodeFile(result.path.filePath.stringPath) }
            // getColoredImage can return null, and that null is passed on as "no picture".
            null -> null
        }

    /** Shares the picture's link through the Facebook share dialog. */
    private suspend fun shareOnFacebook() {
        facebookManager.share(state.get().imageArg.imageItem.imageId.value)
    }

    /** Shares the finished picture's file with any app, with its share link as the text. */
    private suspend fun shareImage() {
        val imageId = state.get().imageArg.imageItem.imageId
        // A null share link becomes empty text, so the share still goes ahead without a link.
        shareManager.shareWithAllApps(imageId.value, interactor.getShareLink(imageId).orEmpty())
    }

    /**
     * The boolean from exportImageToGallery alone decides which alert opens.
     */
    private suspend fun exportImageToGallery() {
        val imageId = state.get().imageArg.imageItem.imageId
        if (shareManager.exportImageToGallery(imageId)) {
            showSuccessSaveImageDialog()
        } else {
            showUnSuccessSaveImageDialog()
        }
    }

    /**
     * Both save alerts use the common OK button, with the label text taken from
     * popupInteractor.commonOk().
     */
    private suspend fun showSuccessSaveImageDialog() {
        router.openAlertDialogFromCompleted(
            AlertDialogType.IMAGE_SAVED_TO_GALLERY,
            AlertDialogButtonType.COMMON_OK,
            popupInteractor.commonOk()
        )
    }

    private suspend fun showUnSuccessSaveImageDialog() {
        router.openAlertDialogFromCompleted(
            AlertDialogType.BASE_ERROR,
            AlertDialogButtonType.COMMON_OK,
            popupInteractor.commonOk()
        )
    }

}
