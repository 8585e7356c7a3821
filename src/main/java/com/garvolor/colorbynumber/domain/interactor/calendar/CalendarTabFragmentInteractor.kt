package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarTabInteractor
import javax.inject.Inject

/**
 * Has no dependencies, and init ignores the restored flag.
 */
class CalendarTabFragmentInteractor @Inject constructor(
) : ICalendarTabInteractor {

  override fun init(restored: Boolean) {}
}
