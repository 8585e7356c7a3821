/*
 * Update listener that calls the setter with false on every animation frame and never with true.
 */
package app.gamescene

import android.animation.ValueAnimator

class ToggleAnimatorListener(private val setter: (Boolean) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        setter(false)
    }
}
