/*
 * Gives injection targets the NavigatorHolder that belongs to the Cicerone instance qualified by
 * @CalendarNavigation, so navigators attach to the calendar's own navigation stack.
 */
package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.colorbynumber.di.CalendarNavigation

import javax.inject.Inject
import javax.inject.Provider

import ru.terrakok.cicerone.NavigatorHolder

import com.garvolor.colorbynumber.navigation.FixedCicerone

/**
 * Предоставляет NavigatorHolder из Cicerone навигации календаря.
 */
class CalendarTabNavigatorHolderProvider @Inject constructor(
    @CalendarNavigation
    private val cicerone: FixedCicerone<*>
) : Provider<NavigatorHolder> {
    override fun get(): NavigatorHolder = cicerone.navigatorHolder
}
