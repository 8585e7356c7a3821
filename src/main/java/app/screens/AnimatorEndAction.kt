package app.screens

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Calls [run] when the animation ends, unless it was cancelled before. */
abstract class AnimatorEndAction : AnimatorListenerAdapter() {

    /**
     * Never reset, so once cancelled this listener won't run even if reused.
     */
    var cancelled: Boolean = false

    override fun onAnimationCancel(animation: Animator?) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (!cancelled) run()
    }

    abstract fun run()
}
