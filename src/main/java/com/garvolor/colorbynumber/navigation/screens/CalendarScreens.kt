package com.garvolor.colorbynumber.navigation.screens

import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.navigation.ScreenKey
import com.garvolor.colorbynumber.ui.calendar.CalendarFragment
import com.garvolor.colorbynumber.ui.calendar.CalendarFragmentArgs
import com.garvolor.common.mvvm.base.view_model.toBundle

/** Root of the calendar tab's own stack: the days with their daily pictures. */
object CalendarScreenKey : AppScreen(ScreenKey("CalendarScreen")) {
    val KEY get() = ownKey

    override fun getFragment(): Fragment = CalendarFragment().apply {
        arguments = CalendarFragmentArgs().toBundle()
    }
}
