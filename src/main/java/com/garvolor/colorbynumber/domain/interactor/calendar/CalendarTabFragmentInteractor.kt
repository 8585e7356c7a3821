/*
 * Calendar tab interactor with no dependencies and no state; its init does nothing, whether the
 * screen is restored or new.
 */
package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarTabInteractor
import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import javax.inject.Inject

class CalendarTabFragmentInteractor @Inject constructor(
) : BaseFragmentInteractor(), ICalendarTabInteractor {

  override fun init(restored: Boolean) {}
}
