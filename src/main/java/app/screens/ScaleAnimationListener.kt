/*
 * Update listener that copies an animator's current scale value to both axes of the view and
 * redraws it.
 */
package app.screens

import android.animation.ValueAnimator
import android.view.View

internal class ScaleAnimationListener(private val view: View) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must carry a Float property named animatedScaleValue, or this cast throws.
        val scaleValue = animation.getAnimatedValue("animatedScaleValue") as Float
        view.scaleX = scaleValue
        view.scaleY = scaleValue
        view.invalidate()
    }
}
