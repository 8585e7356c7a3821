/*
 * Runs when a step of a looping view animation ends without being cancelled. If canStart allows it
 * and the view is still attached, it builds a fresh animator through the fragment and lets
 * configure set it up. It then times the animator at 500 ms, decelerating, with no delay.
 */
package app.screens

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import ads.interstitial.adapters.animateInLoop
import ads.interstitial.adapters.createAnimator

class ViewAnimationStarter(
    private val animator: ViewPropertyAnimator,
    private val view: View,
    private val shouldAnimate: Function1<Unit, Boolean>,
    private val canStart: Function1<Boolean, Boolean>,
    private val fragment: Fragment,
    private val configure: Function1<ViewPropertyAnimator, Unit>
) : AnimatorEndAction() {

    override fun run() {
        // Removing the listener first keeps this action from firing again on the finished
        // animator.
        animator.setListener(null)
        if (canStart(true)) {
            if (!view.isAttachedToWindow) return
            view.clearAnimation()
            // This local animator shadows the constructor's one, so the inner run clears the new
            // animator.
            val animator = view.createAnimator(fragment)
            configure(animator)
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 500L
            animator.startDelay = 0L
            // Once this step ends, the loop is started over
            animator.setListener(object : AnimatorEndAction() {
                override fun run() {
                    animator.setListener(null)
                    view.animateInLoop(fragment, shouldAnimate, configure, canStart)
                }
            })
        }
    }
}
