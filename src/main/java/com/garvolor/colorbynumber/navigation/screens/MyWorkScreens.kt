package com.garvolor.colorbynumber.navigation.screens

import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.navigation.ScreenKey
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment

/** Root of the My Work tab's own stack: the pictures the user has started, finished or liked. */
object MyWorkScreenKey : AppScreen(ScreenKey("MyWorkScreen")) {
    val KEY get() = ownKey

    override fun getFragment(): Fragment = MyWorkFragment.newInstance()
}
