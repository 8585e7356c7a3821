package app.gamescene

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(private val onAnimationFinished: (Boolean) -> Unit) :
    AnimatorListenerAdapter() {
    /**
     * Android also calls onAnimationEnd after a cancel, so the callback runs twice.
     */
    override fun onAnimationCancel(animation: Animator) {
        onAnimationFinished(true)
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationFinished(true)
    }
}
