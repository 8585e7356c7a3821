package com.garvolor.colorbynumber.utils

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

/**
 * What screens tell the screen tracker: a fragment was opened, a screen that tracks its opening
 * was opened; and what it answers: the fragment opened last, the current and previous screens.
 */
interface IScreenTrackerUi {

    val fragmentsStateFlow: Flow<RouterWatcher>

    fun getCurrent(): TrackableSource

    fun getPrev(): TrackableSource

    fun submitFragmentOpened(fragment: Fragment)

    fun submitScreenOpeningMessage(fragment: ScreenOpeningAware)
}
