/*
 * Lets the calendar screen resolve its IFragmentRouter as the already injected FragmentRouter
 * instance, so both types yield the same object.
 */
package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.colorbynumber.navigation.FragmentRouter

import domain.IFragmentRouter

import javax.inject.Inject
import javax.inject.Provider

/**
 * Предоставляет FragmentRouter как IFragmentRouter.
 */
class CalendarFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<IFragmentRouter> {
    override fun get(): IFragmentRouter = fragmentRouter
}
