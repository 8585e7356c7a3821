/*
 * Backs the collection screen. performRestore starts click observation and a viewModelScope
 * collector that turns each domain list into header and image rows and passes it to
 * collectionItems. Image clicks and actions go to the two consumers, and navigation goes through
 * the two routers. Work launched in scope is cancelled when the view model is cleared, so no
 * collector outlives it.
 */
package app.di.fragments.main

import androidx.lifecycle.viewModelScope
import app.init.AppRouter
import app.info.model.AnalyticsTracker
import app.domain.repository.DeviceInfoProvider
import app.painting.core.domain.interactors.collection.CollectionInteractor
import app.painting.core.domain.interactors.collection.SectionTitle
import app.shape.layout.Labelled
import app.screens.SettingsHomeScreen
import app.screens.SettingsScreen
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import app.imageactions.ImageActions
import app.imageactions.ImageActionsConsumer
import app.imageactions.ImageClickConsumer
import app.imageactions.ImageClickListener
import app.tabs.TabChanges
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

class MyCollectionViewModel(
    savedStateHandle: SavedStateHandle,
    private val router: AppRouter,
    private val tabSwitcher: TabChanges,
    private val interactor: CollectionInteractor,
    private val imageClickConsumer: ImageClickConsumer,
    private val imageActionsConsumer: ImageActionsConsumer,
    private val analytics: AnalyticsTracker,
    private val deviceRepository: DeviceInfoProvider,
    private val globalRouter: ScreenRouter,
) : InitOnceViewModel(), CollectionViewModel, Labelled, ImageClickListener, ImageActions {

    /**
     * viewModelScope ties every job launched here to the view model's lifetime.
     */
    override val scope: CoroutineScope = viewModelScope
    /**
     * Holds no value until the interactor first emits after performRestore.
     */
    override val collectionItems = MutableLiveData<List<CollectionItem>>()
    /**
     * Read from the interactor each time it is accessed; onClickedImageSelected uses it as the
     * parent screen name.
     */
    override val label: String
        get() = interactor.label

    override fun onEmptyStateAction() {
        // Switches to the gallery tab inside scope, so the switch is dropped if the view model is
        // cleared first.
        scope.launch { tabSwitcher.select(TabChanges.Selection.GallerySelection()) }
    }

    override fun onScreenClosed() {
        scope.launch { analytics.trackCollectionOpening() }
    }

    override fun onBackPressed() {
        router.exit()
    }

    override fun performRestore(restored: Boolean) {
        // The restored flag and the MY_COLLECTION source are passed to the click consumer along
        // with the shared scope.
        imageClickConsumer.observeInteractions(scope, restored, ImageClickConsumer.Source.MY_COLLECTION)

        // Domain sections become header and image rows for the adapter
        scope.launch {
            // Each emission maps one to one and keeps its order; for example, Header(IN_PROGRESS),
            // Image(a), Header(COMPLETED) becomes HeaderItem(in-progress title),
            // ImageRowItem(a.toImageItem()), HeaderItem(completed title).
            interactor.observeItems()
                .map { items ->
                    items.map { item ->
                        when (item) {
                            is app.painting.core.domain.interactors.collection.CollectionItem.Header -> {
                                // As an expression this when has to cover every SectionTitle, and
                                // each title maps to a string resource id that HeaderViewHolder
                                // later passes to setText.
                                when (item.title) {
                                    SectionTitle.IN_PROGRESS -> {
                                        CollectionItem.HeaderItem(R.string.collection_section_in_progress_title)
                                    }
                                    SectionTitle.COMPLETED -> {
                                        CollectionItem.HeaderItem(R.string.collection_section_completed_title)
                                    }
                                }
                            }
                            is app.painting.core.domain.interactors.collection.CollectionItem.Image -> {
                                CollectionItem.ImageRowItem(item.image.toImageItem())
                            }
                        }
                    }
                }
                .collect { items -> collectionItems.m(items) }
        }
    }

    override fun onSettingsClicked() {
        // Tablets navigate to a new SettingsScreen; other devices show SettingsHomeScreen.
        if (deviceRepository.isTablet()) {
            globalRouter.navigateToScreen(SettingsScreen())
        } else {
            globalRouter.showScreen(SettingsHomeScreen)
        }
    }

    override fun onClickedImageSelected(clickedImageItem: ClickedImageItem) {
        // The copy replaces parentScreenName with the current label and keeps every other field as
        // it was.
        imageActionsConsumer.onClickedImageSelected(clickedImageItem.copy(parentScreenName = label))
    }

    override fun onImageItemSelected(imageItem: ImageItem) {
        imageActionsConsumer.onImageItemSelected(imageItem)
    }

    override fun onImageClicked(clickedImageItem: ClickedImageItem) {
        imageClickConsumer.onImageClicked(clickedImageItem)
    }

    /**
     * Builds the view model from a SavedStateHandle; all other dependencies are supplied by
     * whoever implements the factory.
     */
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): MyCollectionViewModel
    }
}
