package com.garvolor.colorbynumber.ui.event_category

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.event_category.EventImageItem
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The event category screen's view model as its fragment sees it: the category's pictures, its
 * background picture and title, and the time left in its show window (milliseconds).
 */
interface IEventCategoryFragmentViewModel : IFragmentViewModel {
    val images: LiveData<List<EventImageItem>>
    val bgPath: LiveData<String?>
    val title: LiveData<String>
    val duration: LiveData<Long>
}
