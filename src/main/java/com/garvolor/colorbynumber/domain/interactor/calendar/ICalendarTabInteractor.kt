package com.garvolor.colorbynumber.domain.interactor.calendar

/**
 * The calendar tab's interactor as the tab's scope binds it.
 */
interface ICalendarTabInteractor : ICalendarInteractor
