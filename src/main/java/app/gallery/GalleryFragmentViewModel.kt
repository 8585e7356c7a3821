/*
 * Drives the gallery screen: on first init it wires image click handling, fetches the category
 * tabs and streams the selected category id through a conflated channel into ontology fetches that
 * fill the category list. The selected tab id is kept in the SavedStateHandle so a recreated
 * instance replays it; otherwise the interactor's default tab index feeds the channel. Event
 * images from the interactor fill the calendar list, and a lifecycle listener added in innerInit
 * and removed in onStop toggles the shared event timer. Navigation, analytics, clicks and image
 * actions are passed on to routers and consumers.
 */
package app.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.DateTimeProvider
import app.analytics.ScreenTracker
import app.command.StoreReloadDataCommand
import app.core.RequestProvider
import app.domain.repository.ActivityStateHolder
import app.gallery2.GalleryData
import app.gallery2.GalleryFragmentInteractor
import app.home.model.HomeUi
import app.home.model.ItemUi
import app.home.model.TabItemUi
import app.imageactions.ImageActions
import app.imageactions.ImageActionsConsumer
import app.imageactions.ImageClickConsumer
import app.imageactions.ImageClickListener
import app.info.model.AnalyticsTracker
import app.info.viewmodel.InfoSystemActions
import app.info.viewmodel.InfoSystemActionsImpl
import app.infosystem.content.ContentItem
import app.infosystem.trigger.SavedStateHandler
import app.init.AppRouter
import app.screens.OneCategoryScreen
import app.shape.layout.Labelled
import app.shape.layout.ShapeStatus
import app.state.StateStore
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Dagger builds this through the assisted Factory below, which supplies only the SavedStateHandle;
 * all InfoSystemActions members are delegated to the injected implementation.
 */
class GalleryFragmentViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val localRouter: AppRouter,
    private val globalRouter: ScreenRouter,
    val interactor: GalleryFragmentInteractor,
    private val appStateRepository: ActivityStateHolder,
    private val dispatchers: RequestProvider,
    private val dateUtils: DateTimeProvider,
    private val eventTimeManager: EventTimeManager,
    private val imageClickConsumer: ImageClickConsumer,
    private val imageActionsConsumer: ImageActionsConsumer,
    private val infoSystemPopupTrigger: SavedStateHandler,
    private val buildConfig: ShapeStatus,
    private val storeReloadDataCommand: Provider<StoreReloadDataCommand>,
    private val analytics: AnalyticsTracker,
    infoSystemActions: InfoSystemActionsImpl,
    private val screenTracker: ScreenTracker
) : InitOnceViewModel(),
    GalleryViewModel,
    Labelled,
    ImageClickListener,
    ImageActions,
    InfoSystemActions by infoSystemActions {

    override val coroutineScope: CoroutineScope = viewModelScope
    private val loading = MutableLiveData<Boolean>()
    private val selectedTab = MutableLiveData<HomeUi.CategoriesTabsUi>()
    private val categoryList = MutableLiveData<List<HomeUi>>()
    private val debugVisible = MutableLiveData<Boolean>()
    private val calendarList = MutableLiveData<List<ItemUi.InfoSystemUi>>()

    /**
     * Conflated, so a collector sees only the latest category id; quick tab switches during a slow
     * fetch are skipped rather than queued. Written by showOptions and by the restore logic at the
     * end of innerInit.
     */
    var selectedTabChannel = ConflatedBroadcastChannel<Long>()

    // Stops the event timer while the app is in background and restarts it on resume
    private val appStateListener = object : StateStore.StateListener {
        override fun onStateChanged(state: StateStore.LifecycleState) {
            // STARTED marks the timer as started and cancels any pending job; RESUMED clears the
            // flag and calls the timer listener's onTimeout at once in the view-model scope.
            if (state == StateStore.LifecycleState.STARTED) {
                eventTimeManager.started = true
                eventTimeManager.job?.cancel()
                eventTimeManager.job = null
            }
            if (state == StateStore.LifecycleState.RESUMED) {
                coroutineScope.launch {
                    eventTimeManager.started = false
                    eventTimeManager.timerListener.get().onTimeout()
                }
            }
        }
    }

    override fun getSelectedCategory(): LiveData<HomeUi.CategoriesTabsUi> {
        return selectedTab
    }

    override fun getCategories(): LiveData<List<HomeUi>> {
        return categoryList
    }

    override fun isLoading(): LiveData<Boolean> {
        return debugVisible
    }

    override fun isEmpty(): LiveData<Boolean> {
        return loading
    }

    override fun getCalendarItems(): LiveData<List<ItemUi.InfoSystemUi>> {
        return calendarList
    }

    override fun showOptions(tab: TabItemUi) {
        // Stored before offering, so an instance recreated after this point restores this tab
        // instead of the interactor's default.
        savedStateHandle["ARG_SELECTED_TAB"] = tab.categoryId
        selectedTabChannel.offer(tab.categoryId)
    }

    override fun onClickedImageSelected(clickedImageItem: ClickedImageItem) {
        // The copy stamps the item with this screen's label, taken from the interactor, as its
        // parent screen name.
        imageActionsConsumer.onClickedImageSelected(clickedImageItem.copy(parentScreenName = this.getLabel()))
    }

    override fun onImageItemSelected(imageItem: ImageItem) {
        imageActionsConsumer.onImageItemSelected(imageItem)
    }


    override fun onImageClicked(clickedImageItem: ClickedImageItem) {
        imageClickConsumer.onImageClicked(clickedImageItem)
    }

    override fun onCalendarImageClick(clickedImageItem: ClickedImageItem) {
        // Handled like a gallery image click first; the interactor is then told in a coroutine, so
        // this method returns without waiting for it.
        imageClickConsumer.onImageClicked(clickedImageItem)
        coroutineScope.launch {
            interactor.onCalendarImageClicked()
        }
    }

    override fun getLabel(): String = interactor.getLabel()

    override suspend fun onTimeout() {
        // Called when the event timer expires; forwards a Unit tick to the interactor's
        // updateSignal.
        interactor.updateSignal.send(Unit)
    }

    override fun onCategorySelected(categoryId: Long) {
        localRouter.navigate(OneCategoryScreen(categoryId = categoryId))
    }

    override fun onUpdate() {
        coroutineScope.launch {
            // The error block is empty, so this class takes no action on a failed reload.
            storeReloadDataCommand.get().awaitError {

            }
        }
    }

    override fun onTrackOpening() {
        coroutineScope.launch {
            analytics.trackStart()
        }
    }

    override fun onBackPressed() {
        localRouter.back()
    }


    /**
     * Mirrors the STARTED branch of the listener: unregistering and cancelling the job means no
     * timeout fires while the screen is stopped. It must stay paired with the addListener call in
     * innerInit.
     */
    override fun onStop() {
        appStateRepository.removeListener(appStateListener)
        eventTimeManager.started = true
        eventTimeManager.job?.cancel()
        eventTimeManager.job = null
    }

    /**
     * Runs once per view model; restored is passed on so the click consumer can tell a recreated
     * screen from a fresh one.
     */
    override fun innerInit(restored: Boolean) {
        imageClickConsumer.observeInteractions(
            scope = coroutineScope,
            restored = restored,
            sourceScreen = ImageClickConsumer.ImageSourceScreen.GALLERY
        )

        // Only a true isClosed sets the flag; otherwise it keeps no value, and it is exposed
        // through isLoading.
        if (buildConfig.isClosed()) {
            debugVisible.value = true
        }

        coroutineScope.launch {
            infoSystemPopupTrigger.saveState()
        }
        // Runs on the default dispatcher, hence postValue; a failed fetch leaves the selected tab
        // value unset.
        coroutineScope.launch(dispatchers.getDefault()) {
            interactor.fetchData()
                .onSuccess { data ->
                    selectedTab.postValue(HomeUi.CategoriesTabsUi(tabs = data.toTabs()))
                }
        }
        appStateRepository.addListener(appStateListener)
        // Each category id from the channel triggers a fetch; the image lists are flattened into
        // one item, e.g. two ontology items with 3 and 2 images give a single ComplexHomeUi
        // holding 5 items. A failed fetch keeps the previous list.
        coroutineScope.launch(dispatchers.getDefault()) {
            selectedTabChannel.asFlow().collect { categoryId ->
                interactor.fetchOntologies(categoryId = categoryId)
                    .onSuccess { ontologyItems ->
                        val relatedItems = ontologyItems.map { it.complexImageList() }.flatten()
                        categoryList.postValue(
                            listOf(HomeUi.ComplexHomeUi(domainItems = ontologyItems, items = relatedItems))
                        )
                    }
            }
        }
        // Collected in the main view-model scope, so the value is set directly; a failed result or
        // an empty or missing image list sets the calendar list to null.
        coroutineScope.launch {
            interactor.eventImages.collect { filteredItems ->
                if (filteredItems.isSuccess && !filteredItems.getOrNull()?.images.isNullOrEmpty()){
                    calendarList.value = filteredItems.getOrThrow().getImagesUi(timeManager = dateUtils)
                } else {
                    calendarList.value = null
                }
            }
        }
        // Restore the previously selected tab, otherwise wait for the default one
        val selectedTabId = savedStateHandle.get<Long?>("ARG_SELECTED_TAB")
        // A saved id is offered directly and the default tab flow is never collected, so it cannot
        // override the restored choice.
        if (selectedTabId != null) {
            selectedTabChannel.offer(selectedTabId)
        } else {
            coroutineScope.launch {
                interactor.selectedTabIndex.collect { tabId ->
                    selectedTabChannel.offer(tabId)
                }
            }
        }
    }

    /**
     * Keeps only CategoryContent items, in their original order, each as one tab; other content
     * types are dropped, and no items give an empty tab list.
     */
    private fun GalleryData.toTabs(): List<TabItemUi> {
        return items.flatMap {
            when (it) {
                is ContentItem.CategoryContent -> listOf(
                    TabItemUi(
                        categoryId = it.category.id,
                        name = it.category.name,
                    )
                )
                else -> emptyList()
            }
        }
    }

    /**
     * Lets the fragment pass its SavedStateHandle while Dagger injects every other constructor
     * argument.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): GalleryFragmentViewModel
    }
}
