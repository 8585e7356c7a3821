package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import android.content.Context
import android.os.SystemClock
import android.view.ViewConfiguration
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.garvolor.common.time.Duration2
import kotlin.math.abs

/**
 * The board's gesture recognizer. It listens to the touches that reach the board actor, turns
 * them into clicks, long clicks, drags, pinches and one-finger zooms, and queues them; the board
 * takes them in its act() with [consumeEvents], so every gesture is applied once per frame on the
 * render thread. Coordinates are screen pixels with y growing downwards.
 */
class GestureEvents(context: Context) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private val doubleTapSlop = ViewConfiguration.get(context).scaledDoubleTapSlop.toFloat()

    private var listener: PaintMode? = null
    private var longClickTimeoutMillis = 0L
    private val pending = ArrayList<(PaintMode) -> Unit>()

    private val pointers = LinkedHashMap<Int, FloatArray>()
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    private var moved = false
    private var longClicked = false
    private var pinching = false
    private var oneFingerZoom = false
    /** When the last click's finger went up; null before the first click and after a zoom began. */
    private var lastUpTime: Long? = null
    private var lastUpX = 0f
    private var lastUpY = 0f

    private val inputListener = object : InputListener() {
        override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
            onDown(pointer, event.stageX, screenY(event))
            return true
        }

        override fun touchDragged(event: InputEvent, x: Float, y: Float, pointer: Int) {
            onMove(pointer, event.stageX, screenY(event))
        }

        override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
            onUp(pointer, event.stageX, screenY(event))
        }
    }

    /** Starts listening to [board]'s touches; a press held for [longClickTimeout] is a long click. */
    fun <T> init(board: T, longClickTimeout: Duration2) where T : Actor, T : PaintMode {
        listener?.let { (it as? Actor)?.removeListener(inputListener) }
        listener = board
        longClickTimeoutMillis = longClickTimeout.value
        board.addListener(inputListener)
    }

    /**
     * Hands the queued gestures to the board, in order, and a long click once the only finger has
     * been held still for the timeout; [PaintMode.onNoEvents] when nothing happened.
     */
    fun consumeEvents() {
        val listener = listener ?: return
        checkLongClick()
        if (pending.isEmpty()) {
            listener.onNoEvents()
            return
        }
        val events = ArrayList(pending)
        pending.clear()
        events.forEach { it(listener) }
    }

    private fun screenY(event: InputEvent): Float =
        (event.stage?.height ?: 0f) - event.stageY

    private fun onDown(pointer: Int, x: Float, y: Float) {
        pointers[pointer] = floatArrayOf(x, y)
        pending += { it.onTouchDown(pointer, x, y) }
        when (pointers.size) {
            1 -> {
                val now = SystemClock.uptimeMillis()
                // A second tap close in time and place starts a one-finger zoom.
                oneFingerZoom = lastUpTime?.let { now - it <= DOUBLE_TAP_TIMEOUT_MS } == true &&
                    abs(x - lastUpX) <= doubleTapSlop && abs(y - lastUpY) <= doubleTapSlop
                if (oneFingerZoom) lastUpTime = null
                downX = x
                downY = y
                downTime = now
                moved = false
                longClicked = false
                pinching = false
            }
            2 -> {
                // A second finger turns the gesture into a pinch; an unfinished drag ends first.
                if (moved && !oneFingerZoom && !longClicked) {
                    val first = pointers.values.first().copyOf()
                    pending += { it.onDrag(first[0], first[1], first[0], first[1], true) }
                }
                pinching = true
                val (firstPosition, secondPosition) = pointers.values.take(2).map { it.copyOf() }
                pending += { it.onScale(firstPosition[0], firstPosition[1], secondPosition[0], secondPosition[1], true, false) }
            }
        }
    }

    private fun onMove(pointer: Int, x: Float, y: Float) {
        val position = pointers[pointer] ?: return
        val prevX = position[0]
        val prevY = position[1]
        position[0] = x
        position[1] = y
        if (pinching) {
            if (pointers.size >= 2) {
                val (firstPosition, secondPosition) = pointers.values.take(2).map { it.copyOf() }
                pending += { it.onScale(firstPosition[0], firstPosition[1], secondPosition[0], secondPosition[1], false, false) }
            }
            return
        }
        if (!moved && abs(x - downX) <= touchSlop && abs(y - downY) <= touchSlop) return
        moved = true
        if (oneFingerZoom) {
            pending += { it.onOneFingerZoom(x, y, y - prevY, false) }
        } else if (!longClicked) {
            pending += { it.onDrag(x, y, prevX, prevY, false) }
        }
    }

    private fun onUp(pointer: Int, x: Float, y: Float) {
        val position = pointers.remove(pointer) ?: return
        position[0] = x
        position[1] = y
        if (pinching) {
            if (pointers.size == 1) {
                val other = pointers.values.first().copyOf()
                pending += { it.onScale(x, y, other[0], other[1], false, true) }
            }
        } else if (moved) {
            if (oneFingerZoom) {
                pending += { it.onOneFingerZoom(x, y, 0f, true) }
            } else if (!longClicked) {
                pending += { it.onDrag(x, y, x, y, true) }
            }
        } else if (!longClicked) {
            val startX = downX
            val startY = downY
            pending += { it.onClick(startX, startY, x, y) }
            lastUpTime = SystemClock.uptimeMillis()
            lastUpX = x
            lastUpY = y
        }
        pending += { it.onTouchUp(pointer, x, y) }
        if (pointers.isEmpty()) {
            pinching = false
            oneFingerZoom = false
        }
    }

    private fun checkLongClick() {
        if (pointers.size != 1 || moved || longClicked || pinching || oneFingerZoom) return
        if (SystemClock.uptimeMillis() - downTime < longClickTimeoutMillis) return
        longClicked = true
        val (x, y) = pointers.values.first().copyOf()
        val startX = downX
        val startY = downY
        pending += { it.onLongClick(startX, startY, x, y) }
    }

    private companion object {
        const val DOUBLE_TAP_TIMEOUT_MS = 300L
    }
}
