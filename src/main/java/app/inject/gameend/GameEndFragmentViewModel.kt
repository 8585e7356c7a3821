/*
 * Drives the game-end screen and exposes it through the GameEndUi contract. Init starts separate
 * coroutines that fill three LiveData holders: a title, a saved preview path and a pair of
 * suggestions. The view reads these holders and sends user actions back to the view model. Those
 * actions either route through ScreenRouter or ImageClickConsumer, or go to analytics and sharing.
 * Screen visibility is marked true before the user leaves the screen through a suggestion, and
 * false again in onDestroy.
 */
package app.inject.gameend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.interactor.AdvertisingController
import app.analytics.FragmentStateHost
import app.core.RequestProvider
import app.facebook.FacebookManager
import app.gameend.interactor.GameEndFragmentInteractor
import app.gameend.interactor.IdProvider
import app.imageactions.ImageClickConsumer
import app.info.viewmodel.InfoSystemActionsImpl
import app.shape.layout.Labelled
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GameEndFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: RequestProvider,
    internal val router: ScreenRouter,
    internal val interactor: GameEndFragmentInteractor,
    private val facebookManager: FacebookManager,
    private val imageClickConsumer: ImageClickConsumer,
    private val interstitialInteractor: AdvertisingController,
    internal val args: IdProvider,
    internal val parentScreenProvider: Labelled,
    internal val infoSystemActions: InfoSystemActionsImpl,
    private val screenTracker: FragmentStateHost
) : InitOnceViewModel(), GameEndUi {

    /**
     * Coroutines launched here are cancelled together when the view model is cleared.
     */
    private val scope = viewModelScope
    /**
     * These holders are internal so the coroutine extension functions in this package can write to
     * them.
     */
    internal val previewLiveData = MutableLiveData<GameEndUi.CompletedData>()
    internal val suggestionLiveData = MutableLiveData<GameEndUi.SuggestionData>()
    internal val titleLiveData = MutableLiveData<String>()

    override fun onShareFacebook() {
        scope.launch {
            facebookManager.share(args.timestamp)
        }
    }

    override fun getSuggestionData(): LiveData<GameEndUi.SuggestionData> = suggestionLiveData

    override fun getPreviewData(): LiveData<GameEndUi.CompletedData> = previewLiveData

    override fun getTitle(): LiveData<String> = titleLiveData

    override fun onTrackOpening() {
        // This runs on the context from createMaybe rather than the default context of
        // viewModelScope.
        scope.launch(dispatcherProvider.createMaybe()) {
            interactor.updateTransferAnalytics(args.timestamp)
        }
    }

    override fun onBackPressed() {
        // Navigation happens first, and then pending interstitial state is cleared.
        router.back()
        interstitialInteractor.clearAll()
    }

    override fun onInfoSelected(info: GameEndUi.Suggestion.Info) {
        // Marks the screen visible before the info action starts, so onDestroy can reset the flag
        // later.
        screenTracker.setVisibility(true)
        infoSystemActions.onInfoBlockClicked(info.content.id)
    }

    override fun onDestroy() {
        screenTracker.setVisibility(false)
    }

    override fun clearPreview() {
        // Setting null lets observers drop the preview image they currently show.
        previewLiveData.value = null
    }

    /**
     * The three loads run as independent coroutines, so they may finish in any order. A null or
     * missing preview sends the router back, whatever the title and suggestion loads are doing.
     */
    override fun innerInit(restored: Boolean) {
        imageClickConsumer.observeInteractions(scope, restored, ImageClickConsumer.ImageSourceScreen.GAME_END)
        scope.launch { initTitle() }
        scope.launch { loadPreview() }
        // Only this load runs on the createMaybe context, which is why loadImages writes with
        // postValue.
        scope.launch(dispatcherProvider.createMaybe()) { loadImages() }
    }

    override fun onImageClicked(image: ClickedImageItem) {
        screenTracker.setVisibility(true)
        imageClickConsumer.onImageClicked(image)
    }

    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): GameEndFragmentViewModel
    }

    override fun getScope(): CoroutineScope = scope
}
