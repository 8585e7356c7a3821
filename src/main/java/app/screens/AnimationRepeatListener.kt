/*
 * Animation listener that sets the animation's duration to the stored duration on every repeat, so
 * only the cycles after the first use it. Start and end do nothing.
 */
package app.screens

import android.view.animation.Animation

class AnimationRepeatListener(
    initialDuration: Long,
    repeatCount: Int,
    private val duration: Long,
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
        animation?.duration = duration
    }

    override fun onAnimationEnd(animation: Animation?) {
        // no-op
    }

    override fun onAnimationStart(animation: Animation?) {
        // no-op
    }
}
