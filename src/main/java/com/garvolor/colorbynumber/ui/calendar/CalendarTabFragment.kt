package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.colorbynumber.ui.base.TabFragment
import core.paint.app.presentation.TabNavigationConfig

class CalendarTabFragment : TabFragment() {

    /**
     * The screen this tab's navigation starts from.
     */
    override val rootScreen: x.a.a.d.a.b
        get() = TabNavigationConfig.calendarScreen

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
