/*
 * Exposes the calendar interactor's toolbar and screen-state flows to the view as LiveData. The
 * view model keeps no state of its own, and init does nothing on either a fresh or a restored
 * start.
 */
package com.garvolor.colorbynumber.ui.calendar

import androidx.lifecycle.asLiveData

import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentInteractor

import javax.inject.Inject

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import com.garvolor.colorbynumber.ui.calendar.ICalendarFragmentViewModel
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer

class CalendarFragmentViewModel @Inject constructor(
    interactor: ICalendarFragmentInteractor
) : ViewModelBase(),
    ICalendarFragmentViewModel,
    IViewModelInitializer {

    /**
     * asLiveData collects the interactor flow only while the LiveData has active observers, so the
     * flow is not consumed while the screen is hidden.
     */
    override val toolbarInfo = interactor.toolbarInfoFlow.asLiveData()
    override val screenState = interactor.screenStateFlow.asLiveData()

    override fun init(restored: Boolean) {}

}
