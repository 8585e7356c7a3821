package com.garvolor.colorbynumber.domain.interactor.calendar

/**
 * The calendar tab's interactor as the tab screen sees it: its init call.
 */
interface ICalendarInteractor {

    fun init(restored: Boolean)
}
