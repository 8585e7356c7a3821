package com.garvolor.colorbynumber.ui.gameend

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.data.sharing.ShareManager
import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageTapMenuInteractor
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.getBadges
import com.garvolor.colorbynumber.domain.model.getPreview
import com.garvolor.colorbynumber.domain.model.isMystery
import com.garvolor.colorbynumber.domain.model.toImageLongTapMenuState
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import e80.ICompletedImageMakerUi
import e80.IGrayscaleImageMakerUi
import g80.GameEndPicture
import g80.GameEndSuggestions
import g80.IViewModelFactory
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.info.viewmodel.IInfoSystemActions
import s40.GameEndRecommendation
import s40.GameEndState
import s40.IGameEndFragmentInteractor
import s40.IGameEndFragmentRouter
import s40.SuggestionPosition
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import v50.formatToTimer
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import z30.AlertDialogButton
import z30.AlertDialogMessage
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import z30.PopupResult

class GameEndFragmentViewModel @Inject constructor(
    private val dispatchers: IDispatchers,
    private val state: State,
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
) : ViewModelBase(), IViewModelFactory {

    override val screenState = MutableLiveData<ScreenState?>()

    override val imageToDisplay = MutableLiveData<ImageToDisplay?>()

    override val coloringInfo = MutableLiveData<ColoringInfo?>()

    override val interactionsEnabled = interactor.interactionsEnabledFlow.asLiveData()

    override val timer = MutableLiveData<String?>()

    // Emits each time the long tap menu state switches to the tracked state
    override val onImageLongTapMenuInactive = interactor.imageLongTapMenuStateFlow
        .filterIsInstance<PopupResult>()
        .map {}
        .asLiveData()

    /**
     * replay = 1 keeps the latest event for the collector started at the end of init; with no
     * collector yet, only the newest buffered event survives.
     */
    private val interactionEvents = MutableSharedFlow<InteractionEvent>(replay = 1)

    override fun init(restored: Boolean) {
        viewModelScope.launch { prepareImage() }
        // Events from the interactor are gathered on the io dispatcher and handed back through the
        // shared flow.
        viewModelScope.launch(dispatchers.io) {
            interactor.interactionEventFlow.collect { interactionEvents.emit(it) }
        }
        viewModelScope.launch { initColoringInfo() }
        viewModelScope.launch {
            interactor.suggestionsFlow.collect { trackSuggestionsShown(it) }
        }

        // Set synchronously so the timer shows as soon as init returns; the cast throws if the
        // current state is not a GameEndState.
        timer.value = (state.get() as GameEndState).playTime.seconds.formatToTimer()

        // Started last; events emitted before this point still reach it through the replay slot.
        viewModelScope.launch {
            interactionEvents.collect { interactor.onInteractionEvent(it) }
        }
    }

    override fun onSuggestionInfoClicked(info: SuggestionData.InfoSystemItem) {
        viewModelScope.launch { interactor.onSuggestionInfoClicked(info) }
    }

    override fun onShare() {
        viewModelScope.launch { interactor.onShare() }
    }

    override fun onSave() {
        viewModelScope.launch { exportImageToGallery() }
    }

    private suspend fun exportImageToGallery() {
        viewModelScope.launch {
            // A false result from the gallery save shows the generic error dialog; both outcomes
            // offer a single OK button.
            if (imageRepository.saveImageToGallery()) {
                showSuccessSaveImageDialog()
            } else {
                showUnSuccessSaveImageDialog()
            }
        }
    }

    private fun initColoringInfo() {
        // Coloring info is loaded only when the game-end animation is requested; otherwise it is
        // set to null.
        if ((state.get() as GameEndState).gameEndAnimation) {
            viewModelScope.launch { coloringInfo.value = gameDataProvider.getColoringInfo() }
            return
        }
        coloringInfo.value = null
    }

    private fun prepareImage() {
        // UNDISPATCHED runs makeImage right away in the caller's frame, so if it never suspends,
        // the image is set before prepareImage returns.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            imageToDisplay.value = completedImageMakerUi.makeImage()
        }
    }

    private suspend fun showSuccessSaveImageDialog() {
        router.openAlertDialogFromGameEnd(
            AlertDialogMessage.IMAGE_SAVED_TO_GALLERY,
            AlertDialogButton.COMMON_OK,
            popupInteractor.commonOk(),
        )
    }

    private suspend fun showUnSuccessSaveImageDialog() {
        router.openAlertDialogFromGameEnd(
            AlertDialogMessage.BASE_ERROR,
            AlertDialogButton.COMMON_OK,
            popupInteractor.commonOk(),
        )
    }

    /**
     * Popular and Recommended are built the same way and differ only in their wrapper type. Both
     * are tagged as started from the game-end screen with no position in a category.
     */
    private fun GameEndRecommendation.Image.toPopular(
        imageTapMenuInteractor: ImageTapMenuInteractor,
        colors: List<ExtendedPaletteColor>,
    ): SuggestionData.Picture.Popular {
        val startImageInfo = StartImageInfo(
            (state.get() as GameEndState).tabsSource,
            GameSource.GAME_END,
            PositionInCategory.None,
            false,
        )
        return SuggestionData.Picture.Popular(
            buildPicture(image, startImageInfo, imageTapMenuInteractor, colors),
            imageTapMenuInteractor.toImageLongTapMenuState(image, image.isFavoriteModeEnabled()),
        )
    }

    private fun GameEndRecommendation.Image.toRecommended(
        imageTapMenuInteractor: ImageTapMenuInteractor,
        colors: List<ExtendedPaletteColor>,
    ): SuggestionData.Picture.Recommended {
        val startImageInfo = StartImageInfo(
            (state.get() as GameEndState).tabsSource,
            GameSource.GAME_END,
            PositionInCategory.None,
            false,
        )
        return SuggestionData.Picture.Recommended(
            buildPicture(image, startImageInfo, imageTapMenuInteractor, colors),
            imageTapMenuInteractor.toImageLongTapMenuState(image, image.isFavoriteModeEnabled()),
        )
    }

    /**
     * Missing suggestions are skipped. Each slot reports its own fixed position, so a second
     * suggestion reports Second even when the first is absent.
     */
    private fun trackSuggestionsShown(suggestions: GameEndSuggestions) {
        suggestions.firstSuggestion?.trackSuggestionShown(this, SuggestionPosition.First)
        suggestions.secondSuggestion?.trackSuggestionShown(this, SuggestionPosition.Second)
        suggestions.thirdSuggestion?.trackSuggestionShown(this, SuggestionPosition.Third)
    }

    companion object {

        /**
         * Both the badges and the stored menu state use the same long-tap menu state computed
         * here.
         */
        private fun buildPicture(
            galleryImageModel: GalleryImageModel,
            startImageInfo: StartImageInfo,
            imageTapMenuInteractor: ImageTapMenuInteractor,
            colors: List<ExtendedPaletteColor>,
        ): GameEndPicture {
            val longTapMenuState = imageTapMenuInteractor.toImageLongTapMenuState(
                galleryImageModel,
                galleryImageModel.isFavoriteModeEnabled(),
            )
            return GameEndPicture(
                imageId = galleryImageModel.id,
                categoryId = galleryImageModel.categoryId,
                preview = galleryImageModel.getPreview(),
                badges = galleryImageModel.getBadges(longTapMenuState, colors, false),
                startImageInfo = startImageInfo,
                longTapMenuState = longTapMenuState,
                isMystery = galleryImageModel.isMystery(colors),
            )
        }

        /**
         * Takes the view model explicitly to reach its private interactor from the companion.
         * Pictures report their image, category and position; info items report without a
         * position.
         */
        private fun SuggestionData.trackSuggestionShown(
            vm: GameEndFragmentViewModel,
            position: SuggestionPosition,
        ) = when (this) {
            is SuggestionData.Picture -> vm.interactor.onRecommendationShown(
                imageId = image.id,
                categoryId = image.categoryId,
                position = position,
            )

            is SuggestionData.InfoSystemItem -> vm.interactor.onInfoSystemItemShown()
        }
    }
}
