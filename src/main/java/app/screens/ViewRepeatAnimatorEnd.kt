/*
 * End action for a repeated view animation that removes its own listener and starts one fewer
 * round.
 */
package app.screens

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.fragment.app.Fragment
import ads.interstitial.adapters.animateRepeatedly

class ViewRepeatAnimatorEnd(
    val animator: ViewPropertyAnimator,
    val view: View,
    val scale: Float,
    val onEnd: (View, Float) -> Unit,
    val repeatCount: Int,
    val delayMs: Long,
    private val fragment: Fragment
) : AnimatorEndAction() {

    override fun run() {
        animator.setListener(null)
        // Starts the next round while repeats remain
        if ((repeatCount - 1) > 0) {
            // With repeatCount 3 this starts a round holding 2, that round starts one holding 1,
            // and the round holding 1 starts none.
            view.animateRepeatedly(fragment, scale, delayMs, repeatCount - 1, onEnd)
        }
    }
}
