/*
 * Holds a press-feedback touch listener and a filter over ClickTimeData. ScaleTouchListener tracks
 * one press in isPressed. A down event starts the press, and an up event fires onClick only if the
 * press is still live. A move far outside the view, or a cancel, ends the press without a click.
 * NullViewFilter reports whether the object a ClickTimeData refers to is gone.
 */
package app.screens

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class ClickDebouncer {

    // Shrinks the view while pressed and calls onClick on release; moving far outside the view cancels the press.
    class ScaleTouchListener(
        private val onClick: (View) -> Unit,
    ) : View.OnTouchListener {

        /**
         * True from ACTION_DOWN until the press is released, cancelled or dragged away. It gates
         * both the click and the scale-back calls.
         */
        private var isPressed = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event == null || view == null) {
                return false
            }
            return when (event.action) {
                // Returning true on down keeps the later move and up events coming to this
                // listener.
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                    view.animateScale(0.8f, 100L)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    if (isPressed) {
                        isPressed = false
                        // Targets 1.1 first. ScaleUpAnimatorListener then calls animateScale(1.0f)
                        // once this animator ends.
                        view.animateScale(1.1f, 100L).addListener(ScaleUpAnimatorListener(view))
                        onClick(view)
                    }

                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isPressed) {
                        val yDiff = abs(event.y - view.height.div(2f))
                        val xDiff = abs(event.x - view.width.div(2f))

                        // Cancels once the pointer is more than 150 px past an edge. For a 200 px
                        // wide view the limit is 250 from the center, so x = -160 gives 260 and
                        // cancels, while x = -60 gives 160 and the press stays.
                        if (yDiff > view.height.div(2f) + 150 || xDiff > view.width.div(2f) + 150) {
                            isPressed = false
                            view.animateScale(1f, 100L)
                        }
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    if (isPressed) {
                        isPressed = false
                        view.animateScale(1f, 100L)
                    }
                    true
                }
                else -> true
            }
        }

        class ScaleUpAnimatorListener(private val view: View) : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                //no-op
            }

            override fun onAnimationEnd(animator: Animator) {
                view.animateScale(1.0f, 100L)
            }

            override fun onAnimationCancel(animator: Animator) {
                //no-op
            }

            override fun onAnimationRepeat(animator: Animator) {
                //no-op
            }
        }
    }

    object NullViewFilter : (ClickTimeData) -> Boolean {
        override fun invoke(clickTimeData: ClickTimeData): Boolean {
            // True when reference.get() returns null, and false while the referenced object is
            // still reachable.
            return clickTimeData.reference.get() == null
        }
    }
}
