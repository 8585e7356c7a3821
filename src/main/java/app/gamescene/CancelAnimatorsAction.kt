/*
 * Clears the ObjectAnimators stored in the tags of two image views when invoked, and ignores the
 * throwable it receives. Each view is handled on its own, so a missing or non-animator tag on one
 * view does not stop the other from being cancelled.
 */
package app.gamescene

import android.animation.ObjectAnimator
import android.widget.ImageView
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment

class CancelAnimatorsAction(
    fragment: GameSceneFragment,
    private val imageView: ImageView,
    x: Float,
    y: Float,
    private val imageView2: ImageView,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        // The safe cast gives null when the tag is unset or is not an ObjectAnimator, and that
        // view is then skipped.
        val animator = imageView.tag as? ObjectAnimator
        if (animator != null) {
            // Listeners are removed before cancel(), because cancel() runs onAnimationCancel and
            // onAnimationEnd on any listeners still attached; this way no end logic runs.
            animator.removeAllListeners()
            animator.removeAllUpdateListeners()
            animator.cancel()
        }

        val animator2 = imageView2.tag as? ObjectAnimator
        if (animator2 != null) {
            animator2.removeAllListeners()
            animator2.removeAllUpdateListeners()
            animator2.cancel()
        }
    }
}
