/*
 * Filters raw activity touch events against a replaceable list of excluded rectangles and
 * republishes the remaining events on a shared flow. When an event's action is UP, a CLICK copy of
 * it is also published. Emission runs in a coroutine on the immediate main dispatcher.
 * updateExcludedAreas can be called at any time to change which touches are dropped.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TouchScreenInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val blockUiInteractor: IBlockUiInteractor,
) : ITouchScreenInteractor {

    /**
     * Volatile lets a list set by updateExcludedAreas on one thread be seen by touch handling on
     * another thread. The list is replaced as a whole and never changed in place.
     */
    @Volatile
    private var excludedAreas: List<RectF> = emptyList()

    override fun onActivityTouchEvent(event: TouchEvent) {
        // Touches inside any excluded area are ignored
        val isEventExcluded = excludedAreas.any { area ->
            event.point.x in area.left..area.right && event.point.y in area.top..area.bottom
        }
        // Both bounds are inclusive, so x=10 with left=10 and right=20 counts as inside. An empty
        // list excludes nothing.
        if (isEventExcluded) return

        coroutineScope.launch(dispatchers.main.immediate) {
            // With no replay or buffer, emit suspends until every current collector takes the
            // event. If nothing is collecting, the event is lost.
            touchEventsFlow.emit(event)
            if (event.action == Action.UP) {
                // The UP event is always emitted before its CLICK copy.
                handleTouchEvent(
                    uiRepository = this@TouchScreenInteractor,
                    event = event.copy(action = Action.CLICK),
                )
            }
        }
    }

    override fun updateExcludedAreas(excluded: List<RectF>) {
        this.excludedAreas = excluded
    }

    override val touchEventsFlow = MutableSharedFlow<TouchEvent>()
}

/**
 * Publishes a touch event derived from a raw one (the click made of a lift) on the interactor's
 * touch events flow.
 */
private suspend fun handleTouchEvent(uiRepository: TouchScreenInteractor, event: TouchEvent) {
    uiRepository.touchEventsFlow.emit(event)
}
