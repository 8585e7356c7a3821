package com.garvolor.colorbynumber.utils

import androidx.fragment.app.Fragment

/**
 * What screens tell the screen tracker: a fragment was opened, a screen that tracks its opening
 * was opened.
 */
interface IScreenTrackerUi {

    fun submitFragmentOpened(fragment: Fragment)

    fun submitScreenOpeningMessage(fragment: ScreenOpeningAware)
}
