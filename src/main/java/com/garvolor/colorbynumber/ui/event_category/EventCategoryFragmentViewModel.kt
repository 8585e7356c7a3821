/*
 * Feeds the event category screen. init loads the category once to set the title and background,
 * then starts a countdown and follows the interactor's picture flow. The countdown runs in its own
 * job on the computation dispatcher and posts the remaining time once a second. The images,
 * bgPath, title and duration fields are the LiveData that the fragment observes.
 */
package com.garvolor.colorbynumber.ui.event_category

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.event_category.EventImageItem
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.event_category.TimerInfo
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class EventCategoryFragmentViewModel @Inject constructor(
    private val interactor: IEventCategoryFragmentInteractor,
    private val dateTimeProvider: IDateTimeProvider,
    private val dispatchers: IDispatchers
) : ViewModelBase(), IEventCategoryFragmentViewModel {

    override val images: MutableLiveData<List<EventImageItem>> = MutableLiveData()

    override val bgPath: MutableLiveData<String?> = MutableLiveData()

    override val title: MutableLiveData<String> = MutableLiveData()

    override val duration: MutableLiveData<Long> = MutableLiveData()

    /**
     * Holds the running countdown, so a new call to listenTimer can cancel it first.
     */
    private var listenJob: Job? = null

    // Restarts the countdown on the computation dispatcher, dropping any previous one
    private fun listenTimer(timerInfo: TimerInfo) {
        listenJob?.cancel()
        // The loop ends only when this job, or viewModelScope, is cancelled.
        listenJob = viewModelScope.launch(dispatchers.computation) {
            while (isActive) {
                // The remaining time is endTime minus the current time, in milliseconds. For
                // example, an endTime of 10000 at a current time of 4000 posts 6000. postValue is
                // used because this runs on the computation dispatcher.
                duration.postValue(timerInfo.endTime - dateTimeProvider.currentTime.value)
                delay(1000)
            }
        }
    }

    override fun init(restored: Boolean) {
        // One coroutine does the load, the timer start and the collection in that order.
        viewModelScope.launch {
            val category = interactor.getEventCategory()
            title.value = category.title
            bgPath.value = category.bgPath
            // The timer is started before collect, because collect suspends this coroutine for as
            // long as the flow stays open.
            listenTimer(category.timer)
            // The pictures follow the gallery (a picture completed or hidden shows at once).
            interactor.imagesFlow.collect { images.value = it }
        }
    }
}
