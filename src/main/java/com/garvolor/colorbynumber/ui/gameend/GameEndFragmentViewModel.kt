/*
 * Backs the game-end screen by showing the finished picture and the play time, and by running the
 * share and save actions. init has to be called first: it sets the timer at once from the shared
 * state and starts loading the picture in a coroutine. The interaction flag and the end button
 * come straight from the interactor's flows as LiveData. Share and save each report the click to
 * the interactor, then do their work in a coroutine. Saving ends with a success or error alert
 * opened through the router. All of these actions read the current image id from the same state
 * object.
 */
package com.garvolor.colorbynumber.ui.gameend

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.data.sharing.ShareManager
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentState
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import com.garvolor.colorbynumber.domain.model.alert.AlertButton as AlertDialogButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage as AlertDialogMessage
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.CachedBitmapResult
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.FilePathResult
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameEndFragmentViewModel @Inject constructor(
    private val dispatchers: IDispatchers,
    private val state: State<IGameEndFragmentState>,
    private val interactor: IGameEndFragmentInteractor,
    imageClickInteractor: ImageClickInteractor,
    private val infoSystemActions: IInfoSystemActions,
    private val completedImageMakerUi: ICompletedImageMakerUi,
    private val imageRepository: IImageRepository,
    private val grayscaleImageMakerUi: IGrayscaleImageMakerUi,
    private val gameDataProvider: IGameDataProvider,
    private val permissionsInteractor: IPermissionsInteractor,
    private val shareManager: ShareManager,
    private val context: Context,
    private val router: IGameEndFragmentRouter,
    private val popupInteractor: IPopupInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
) : ViewModelBase(), IGameEndFragmentViewModel {

    /**
     * Starts with no value and is set once by prepareImage, to null if no picture is found.
     */
    override val imageToDisplay = MutableLiveData<Bitmap?>()

    override val interactionsEnabled = interactor.interactionsEnabledFlow.asLiveData()

    /**
     * Set only in init from the state's play time, and never updated later in this class.
     */
    override val timer = MutableLiveData<String?>()

    override val gameEndButtonShown = interactor.gameEndButtonFlow.asLiveData()

    override fun init(restored: Boolean) {
        // The load is launched and not awaited, so the picture can arrive after init has returned
        // and after the timer is already set.
        viewModelScope.launch { prepareImage() }

        // Set synchronously so the timer shows as soon as init returns.
        timer.value = state.get().playTime.seconds.formatToTimer()
    }

    override fun onShare() {
        interactor.onShareClicked()
        // The click is reported before the share coroutine starts, so the interactor hears of it
        // even if sharing takes a while.
        viewModelScope.launch { shareImage() }
    }

    override fun onSave() {
        interactor.onSaveClicked()
        viewModelScope.launch { exportImageToGallery() }
    }

    /** Shares the finished picture's file with any app, with its share link as the text. */
    private suspend fun shareImage() {
        val imageId = state.get().imageItem.imageId
        // If there is no image record or no link, the text is an empty string and the share still
        // goes out with the id's value.
        shareManager.shareWithAllApps(imageId.value, imageRepository.getImage(imageId)?.shareLink.orEmpty())
    }

    private suspend fun exportImageToGallery() {
        // A true result picks the saved-to-gallery alert, and false picks the generic error alert.
        if (shareManager.exportImageToGallery(state.get().imageItem.imageId)) {
            showSuccessSaveImageDialog()
        } else {
            showUnSuccessSaveImageDialog()
        }
    }

    /**
     * The finished picture: the bitmap made in this session, else its stored file read off the
     * main thread.
     */
    private suspend fun prepareImage() {
        // The assignment runs after withContext returns to the launching context, because
        // LiveData.value may only be set on the main thread. Only the decode runs on io, and
        // decodeFile gives null for a file it cannot read.
        imageToDisplay.value = when (val result = completedImageMakerUi.getColoredImage(state.get().imageItem.imageId.value)) {
            is CachedBitmapResult -> result.bitmap
            is FilePathResult -> withContext(dispatchers.io) { BitmapFactory.decodeFile(result.path.filePath.stringPath) }
            // When no picture is found, imageToDisplay is set to null.
            null -> null
        }
    }

    /**
     * Opens the saved alert with a single OK button, whose action comes from
     * popupInteractor.commonOk().
     */
    private suspend fun showSuccessSaveImageDialog() {
        router.openAlertDialogFromGameEnd(
            AlertDialogMessage.IMAGE_SAVED_TO_GALLERY,
            AlertDialogButton.COMMON_OK,
            popupInteractor.commonOk(),
        )
    }

    /**
     * Uses the same alert layout as the success case, but with the generic error message.
     */
    private suspend fun showUnSuccessSaveImageDialog() {
        router.openAlertDialogFromGameEnd(
            AlertDialogMessage.BASE_ERROR,
            AlertDialogButton.COMMON_OK,
            popupInteractor.commonOk(),
        )
    }
}
