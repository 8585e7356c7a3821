/*
 * Activity touch events go in through onActivityTouchEvent and come out on touchEventsFlow;
 * updateExcludedAreas replaces the list of excluded RectF areas.
 */
package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.SharedFlow
import com.garvolor.colorbynumber.domain.model.RectF

/**
 * Publishes the touch events of the screen.
 */
interface ITouchScreenInteractor {
    fun onActivityTouchEvent(event: TouchEvent)

    fun updateExcludedAreas(excluded: List<RectF>)

    val touchEventsFlow: SharedFlow<TouchEvent>
}
