/*
 * Suspends for durationMillis, then starts springs toward 1.0 on alpha, scaleX and scaleY, each
 * with start velocity startScale. endAlpha sets only the scale springs' stiffness.
 */
package app.screens

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import kotlinx.coroutines.delay

suspend fun animateScaleFadeIn(
    view: View,
    durationMillis: Long,
    startScale: Float,
    endAlpha: Float,
) {

    // If the coroutine is cancelled during this delay, no spring starts.
    delay(durationMillis)

    // Damping 1.0 lets alpha settle without overshoot. The 0.5 on the scale springs lets them
    // bounce past 1.0.
    SpringAnimation(view, DynamicAnimation.ALPHA, 1.0f)
        .setStartVelocity(startScale)
        .apply {
            spring.dampingRatio = 1.0f
        }
        .start()

    SpringAnimation(view, DynamicAnimation.SCALE_X, 1.0f)
        .setStartVelocity(startScale)
        .apply {
            spring.dampingRatio = 0.5f
            spring.stiffness = endAlpha
        }
        .start()

    SpringAnimation(view, DynamicAnimation.SCALE_Y, 1.0f)
        .setStartVelocity(startScale)
        .apply {
            spring.dampingRatio = 0.5f
            spring.stiffness = endAlpha
        }
        .start()
}
