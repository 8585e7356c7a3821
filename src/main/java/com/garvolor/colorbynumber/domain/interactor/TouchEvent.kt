package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.PointF

/**
 * A touch on the activity's screen: where it landed and what the finger did.
 */
data class TouchEvent(
    val point: PointF,
    val action: Action,
)

/**
 * The kind of a [TouchEvent]: the finger lifted, or a click made of it.
 */
enum class Action {
    UP,
    CLICK,
}
