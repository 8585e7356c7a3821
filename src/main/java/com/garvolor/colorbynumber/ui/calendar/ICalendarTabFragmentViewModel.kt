package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The calendar tab holder's view model as its fragment sees it: only the screen lifecycle calls.
 */
interface ICalendarTabFragmentViewModel : IFragmentViewModel
