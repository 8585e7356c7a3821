/*
 * Backs the calendar screen. It exposes the item list and click events as read-only LiveData,
 * sends back presses to the router, and passes image clicks and selections to the shared
 * consumers. Setup runs in performRestore, which starts click observation in viewModelScope with
 * the restored flag and launches two init coroutines there, all cancelled when the view model is
 * cleared. The screen label comes from the interactor and is stamped onto selected clicked images.
 * Dagger builds the view model through the assisted Factory, which supplies the SavedStateHandle.
 */
package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.init.AppRouter
import app.imageactions.ImageActions
import app.imageactions.ImageActionsConsumer
import app.imageactions.ImageClickConsumer
import app.imageactions.ImageClickListener
import app.info.model.AnalyticsTracker
import app.livedata.SingleLiveEvent
import app.shape.layout.Labelled
import app.core.RequestProvider
import app.tabs.TabChanges
import app.ui.base.InitOnceViewModel
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import calendar.CalendarFragmentInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CalendarFragmentViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val localRouter: AppRouter,
    private val interactor: CalendarFragmentInteractor,
    private val tabChangesEmitter: TabChanges,
    private val imageClickConsumer: ImageClickConsumer,
    private val imageActionsConsumer: ImageActionsConsumer,
    private val analytics: AnalyticsTracker,
    private val dispatchers: RequestProvider,
) : InitOnceViewModel(), CalendarViewContract, Labelled, ImageClickListener,
    ImageActions {

    private val scope = viewModelScope

    private val viewItems = MutableLiveData<List<CalendarItem>>()
    /**
     * Exposed through getClickEvents as plain LiveData; each value it emits makes the fragment
     * scroll its grid to the top.
     */
    private val headerEvents = SingleLiveEvent<Void>()

    override fun onTrackOpening() {
        // Because this is launched in GlobalScope on the dispatcher from createMaybe, the tracking
        // call is not cancelled along with viewModelScope.
        GlobalScope.launch(dispatchers.createMaybe()) {
            analytics.trackSessionEnd()
        }
    }

    override fun getItems(): LiveData<List<CalendarItem>> {
        return viewItems
    }

    override fun getClickEvents(): LiveData<Void> {
        return headerEvents
    }

    override fun onBackPressed() {
        localRouter.back()
    }

    override fun performRestore(restored: Boolean) {
        imageClickConsumer.observeInteractions(scope, restored, ImageClickConsumer.ImageSourceScreen.CALENDAR)
        scope.launch(block = InnerInitCoroutine(this@CalendarFragmentViewModel))

        scope.launch(block = InnerInitCoroutine2(this@CalendarFragmentViewModel))
    }

    override fun getScope(): CoroutineScope {
        return scope
    }

    override fun onClickedImageSelected(clickedImageItem: ClickedImageItem) {
        // The copy carries this screen's label as parentScreenName and leaves the caller's item as
        // it was.
        imageActionsConsumer.onClickedImageSelected(clickedImageItem.copy(parentScreenName = getLabel()))
    }

    override fun onImageItemSelected(imageItem: ImageItem) {
        imageActionsConsumer.onImageItemSelected(imageItem)
    }

    override fun onImageClicked(clickedImageItem: ClickedImageItem) {
        imageClickConsumer.onImageClicked(clickedImageItem)
    }

    override fun getLabel(): String {
        return interactor.getLabel()
    }

    /**
     * Only the SavedStateHandle is passed at creation; every other constructor argument is
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun createViewModel(
            savedState: SavedStateHandle
        ): CalendarFragmentViewModel
    }
}
