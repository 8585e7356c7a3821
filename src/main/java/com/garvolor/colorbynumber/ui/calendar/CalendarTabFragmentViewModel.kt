/*
 * View model for the calendar tab with no dependencies or state. Its init does nothing whether or
 * not it was restored.
 */
package com.garvolor.colorbynumber.ui.calendar

import javax.inject.Inject

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import com.garvolor.colorbynumber.ui.calendar.ICalendarTabFragmentViewModel

class CalendarTabFragmentViewModel @Inject constructor() :
    ViewModelBase(),
    ICalendarTabFragmentViewModel {

    override fun init(restored: Boolean) {}
}
