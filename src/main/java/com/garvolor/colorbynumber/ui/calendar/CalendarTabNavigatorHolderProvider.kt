package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.colorbynumber.di.CalendarNavigation

import javax.inject.Inject
import javax.inject.Provider

import k11.c_2

import com.garvolor.colorbynumber.navigation.FixedCicerone

/**
 * Предоставляет NavigatorHolder из Cicerone навигации календаря.
 */
class CalendarTabNavigatorHolderProvider @Inject constructor(
    @CalendarNavigation
    private val cicerone: FixedCicerone<*>
) : Provider<c_2> {
    /**
     * Exposes the holder of the calendar-qualified Cicerone, so navigators attach to calendar
     * navigation rather than another instance.
     */
    override fun get(): c_2 = cicerone.navigatorHolder
}
