/*
 * Drives a screen showing one category's images. On restore it combines store updates with a
 * settings flag flow and pushes each successful result's images and name into LiveData. It leaves
 * the screen through the router when the category is gone or empty. Image selections and clicks go
 * to the injected consumers, with selections tagged by this screen's label, and opening tracking
 * reads the category arguments lazily.
 */
package app.di.fragments.onecategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.imageactions.ImageActions
import app.imageactions.ImageActionsConsumer
import app.imageactions.ImageClickConsumer
import app.imageactions.ImageClickListener
import app.info.model.AnalyticsTracker
import app.init.AppRouter
import app.onecategory.interactor.CategoryArguments
import app.onecategory.interactor.OneCategoryInteractor
import app.onecategory.interactor.StoreUpdatesFlow
import app.onecategory.interactor.StoreUpdatesMapper
import app.screens.action
import app.shape.layout.Labelled
import app.store.model.StoreImage
import app.store.model.toImageItem
import app.ui.base.InitOnceViewModel
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class OneCategoryViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val router: AppRouter,
    private val interactor: OneCategoryInteractor,
    private val imageClickConsumer: ImageClickConsumer,
    private val imageActionsConsumer: ImageActionsConsumer,
    private val arguments: Lazy<@JvmSuppressWildcards CategoryArguments>,
    private val analytics: AnalyticsTracker,
) : InitOnceViewModel(), OneCategoryContract, Labelled, ImageClickListener, ImageActions {

    /**
     * Tied to the view model lifecycle, so the launches and collections below are cancelled when
     * the view model is cleared.
     */
    override val scope: CoroutineScope = viewModelScope

    private val categoriesLiveData = MutableLiveData<List<ImageItem>>()
    override val categories: LiveData<List<ImageItem>> = categoriesLiveData

    private val titleLiveData = MutableLiveData<String>()
    override val title: LiveData<String> = titleLiveData

    override val label: String
        get() = interactor.label


    override fun onTrackOpening() {
        scope.launch {
            // Lazy resolves the arguments on the first get and reuses them afterwards.
            val img = arguments.get().img
            analytics.trackFrame(img)
        }
    }

    override fun onBackPressed() = router.action {
        goBack()
    }

    /**
     * Passes the restored flag to the click consumer, marked as this screen, then starts
     * collecting category data.
     */
    override fun performRestore(restored: Boolean) {
        imageClickConsumer.observeInteractions(scope, restored, ImageClickConsumer.ImageSourceScreen.ONE_CATEGORY)
        scope.launch {
            val storeUpdates = StoreUpdatesFlow(interactor.storeInteractor.updates(), interactor)
            val settings = interactor.settingsRepository.flagState()
            // Combine emits whenever either flow emits, pairing the newest store update with the
            // newest flag state, so a settings change alone re-renders the list.
            storeUpdates.combine(settings, StoreUpdatesMapper())
                .collect {
                    it.onSuccess {
                        // The receiver is the category, and its name and images are published
                        // together, so title and grid stay in step.
                        if (this != null && !images.isNullOrEmpty()) {
                            categoriesLiveData.value = images.map(StoreImage::toImageItem)
                            titleLiveData.value = name
                        } else {
                            // no category or no images in it: leave the screen
                            onBackPressed()
                        }
                    }
                    // Failures arrive as values, so logging one leaves collection running and the
                    // LiveData holding its last content.
                    it.onError {
                        it.printStackTrace()
                    }
                }
        }
    }

    override fun onImageItemSelected(imageItem: ImageItem) {
        imageActionsConsumer.onImageItemSelected(imageItem)
    }

    /**
     * Copies the item with this screen's label as parent screen name, so the consumer knows where
     * the selection came from.
     */
    override fun onClickedImageSelected(clickedImageItem: ClickedImageItem) {
        imageActionsConsumer.onClickedImageSelected(
            clickedImageItem.copy(
                parentScreenName = label
            )
        )
    }

    override fun onImageClicked(clickedImageItem: ClickedImageItem) {
        imageClickConsumer.onImageClicked(clickedImageItem)
    }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): OneCategoryViewModel
    }
}
