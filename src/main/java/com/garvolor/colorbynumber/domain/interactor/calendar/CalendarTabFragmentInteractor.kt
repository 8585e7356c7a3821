package com.garvolor.colorbynumber.domain.interactor.calendar

import calendarscreen.IFragmentInteractor
import javax.inject.Inject

/**
 * Has no dependencies, and init ignores the restored flag.
 */
class CalendarTabFragmentInteractor @Inject constructor(
) : IFragmentInteractor {

  override fun init(restored: Boolean) {}
}
