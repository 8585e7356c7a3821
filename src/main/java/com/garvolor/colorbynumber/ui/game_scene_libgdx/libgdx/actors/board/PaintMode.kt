package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

/**
 * What the board hears from [GestureEvents], in screen pixels (y grows downwards): touches, a
 * drag, a pinch, a one-finger zoom (a second tap held and moved up or down), a click and a long
 * click (true when it was handled), and a frame without input.
 */
interface PaintMode {
    fun onTouchDown(pointer: Int, x: Float, y: Float)

    fun onTouchUp(pointer: Int, x: Float, y: Float)

    fun onDrag(x: Float, y: Float, prevX: Float, prevY: Float, finished: Boolean)

    fun onScale(
        pointer1X: Float,
        pointer1Y: Float,
        pointer2X: Float,
        pointer2Y: Float,
        started: Boolean,
        finished: Boolean,
    )

    fun onOneFingerZoom(x: Float, y: Float, deltaY: Float, finished: Boolean)

    fun onClick(initialX: Float, initialY: Float, x: Float, y: Float)

    fun onLongClick(initialX: Float, initialY: Float, x: Float, y: Float): Boolean

    fun onNoEvents()
}
