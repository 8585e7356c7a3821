/*
 * Fires scene2d input events straight at a recording group that stands in for the board, then runs
 * one frame by draining GestureEvents, and compares the ordered callback names the board logged.
 * GestureEvents is built with the board and a Duration2(500) long-click limit, and it holds each
 * touch until consumeEvents is called. ShadowSystemClock moves time between gestures, so presses
 * can pass the long-click limit or be kept apart from an earlier tap.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.garvolor.common.time.Duration2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The board's gestures as the board hears them: a tap is a click, a held press a long click (and
 * no click), a move past the touch slop a drag (and no click), two fingers a pinch. Nothing
 * reaches the board before its frame takes the queued gestures.
 */
@RunWith(RobolectricTestRunner::class)
class GestureEventsTest {

    /**
     * Logs each PaintMode callback as a short name, with the pointer for presses and the start x
     * for clicks.
     */
    private class Board : Group(), PaintMode {
        val calls = mutableListOf<String>()
        override fun onTouchDown(pointer: Int, x: Float, y: Float) { calls += "down$pointer" }
        override fun onTouchUp(pointer: Int, x: Float, y: Float) { calls += "up$pointer" }
        override fun onDrag(x: Float, y: Float, prevX: Float, prevY: Float, finished: Boolean) {
            calls += if (finished) "dragEnd" else "drag"
        }
        override fun onScale(
            pointer1X: Float, pointer1Y: Float, pointer2X: Float, pointer2Y: Float, started: Boolean, finished: Boolean,
        ) {
            calls += when {
                started -> "scaleStart"
                finished -> "scaleEnd"
                else -> "scale"
            }
        }
        override fun onOneFingerZoom(x: Float, y: Float, deltaY: Float, finished: Boolean) { calls += "zoom" }
        /**
         * The start x is logged, not the release x, so a tap released at 101 still reads as
         * "click(100)".
         */
        override fun onClick(initialX: Float, initialY: Float, x: Float, y: Float) { calls += "click(${initialX.toInt()})" }
        override fun onLongClick(initialX: Float, initialY: Float, x: Float, y: Float): Boolean {
            calls += "longClick"
            return true
        }
        override fun onNoEvents() = Unit
    }

    private val board = Board()
    private val gestures = GestureEvents(RuntimeEnvironment.getApplication()).also {
        it.init(board, Duration2(500))
    }

    private fun touch(type: InputEvent.Type, pointer: Int, x: Float, y: Float) {
        board.fire(InputEvent().apply {
            this.type = type
            this.pointer = pointer
            stageX = x
            stageY = y
            // No stage here: the touch focus (the stage's routing of later touches) is not needed.
            touchFocus = false
        })
    }

    /**
     * Drains the queued gestures, then returns and clears the log, so each list holds only that
     * frame's calls.
     */
    private fun frame(): List<String> {
        gestures.consumeEvents()
        return board.calls.toList().also { board.calls.clear() }
    }

    @Test
    fun tapIsAClickOnTheFrameAfterIt() {
        touch(InputEvent.Type.touchDown, 0, 100f, 100f)
        touch(InputEvent.Type.touchUp, 0, 101f, 100f)
        // Firing the touches alone reaches the board with nothing; only consumeEvents delivers
        // them.
        assertTrue(board.calls.isEmpty())
        assertEquals(listOf("down0", "click(100)", "up0"), frame())
        // A tap far from the last one, later, is a click again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        touch(InputEvent.Type.touchDown, 0, 300f, 100f)
        touch(InputEvent.Type.touchUp, 0, 300f, 100f)
        assertEquals(listOf("down0", "click(300)", "up0"), frame())
    }

    @Test
    fun secondTapHeldAndMovedIsAOneFingerZoom() {
        touch(InputEvent.Type.touchDown, 0, 100f, 100f)
        touch(InputEvent.Type.touchUp, 0, 100f, 100f)
        assertEquals(listOf("down0", "click(100)", "up0"), frame())
        // The second press comes 100 ms after the first tap at the same spot, so its 100 px move
        // reaches onOneFingerZoom and no drag.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        touch(InputEvent.Type.touchDown, 0, 100f, 100f)
        touch(InputEvent.Type.touchDragged, 0, 100f, 200f)
        touch(InputEvent.Type.touchUp, 0, 100f, 200f)
        // There are two "zoom" entries because the Board logs every onOneFingerZoom call the same
        // way, whatever finished is.
        assertEquals(listOf("down0", "zoom", "zoom", "up0"), frame())
    }

    @Test
    fun heldPressIsALongClickAndNoClick() {
        touch(InputEvent.Type.touchDown, 0, 100f, 100f)
        assertEquals(listOf("down0"), frame())
        // 600 ms passes the 500 given at init, so the long click arrives on a frame with no new
        // touch.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        assertEquals(listOf("longClick"), frame())
        touch(InputEvent.Type.touchUp, 0, 100f, 100f)
        assertEquals(listOf("up0"), frame())
    }

    @Test
    fun movePastTheSlopIsADragAndTwoFingersAPinch() {
        touch(InputEvent.Type.touchDown, 0, 100f, 100f)
        // This 2 px move stays within the touch slop and logs nothing; only the 100 px move below
        // starts the drag.
        touch(InputEvent.Type.touchDragged, 0, 102f, 100f)
        touch(InputEvent.Type.touchDragged, 0, 200f, 100f)
        touch(InputEvent.Type.touchUp, 0, 200f, 100f)
        assertEquals(listOf("down0", "drag", "dragEnd", "up0"), frame())

        // A second of gap keeps this press from counting as a second tap after the drag.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        touch(InputEvent.Type.touchDown, 0, 100f, 100f)
        // A second pointer down turns the gesture into a pinch, and its move and release give
        // scale and scaleEnd.
        touch(InputEvent.Type.touchDown, 1, 300f, 100f)
        touch(InputEvent.Type.touchDragged, 1, 400f, 100f)
        touch(InputEvent.Type.touchUp, 1, 400f, 100f)
        touch(InputEvent.Type.touchUp, 0, 100f, 100f)
        assertEquals(listOf("down0", "down1", "scaleStart", "scale", "scaleEnd", "up1", "up0"), frame())
    }
}
