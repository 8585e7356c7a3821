package com.garvolor.colorbynumber.ui.calendar

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarScreenState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The calendar screen's view model as its fragment sees it: the toolbar's info and the screen
 * state (loading, the months of daily pictures, or a failure).
 */
interface ICalendarFragmentViewModel : IFragmentViewModel {
    val toolbarInfo: LiveData<Any>
    val screenState: LiveData<CalendarScreenState>
}
