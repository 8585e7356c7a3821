/*
 * Listens to an ObjectAnimator and, when it ends, invokes an optional callback and then clears
 * that animator's update listeners.
 */
package app.screens

import android.animation.Animator
import android.animation.ObjectAnimator

internal class AnimatorEndListener(
    val animator: ObjectAnimator,
    private val onEnd: (() -> Unit)?
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also reports the end after a cancel, so the callback runs then too.
        onEnd?.invoke()
        animator.removeAllUpdateListeners()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
