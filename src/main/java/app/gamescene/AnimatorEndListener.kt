package app.gamescene

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(private val onAnimationFinished: (Boolean) -> Unit) :
    AnimatorListenerAdapter() {
    private var cancelled = false

    /**
     * Android also calls onAnimationEnd after a cancel, so the callback runs once, from onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationFinished(!cancelled)
        cancelled = false
    }
}
