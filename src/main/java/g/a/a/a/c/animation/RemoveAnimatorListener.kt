/*
 * Listener for one item's remove animation that reports start and end to its ItemAnimator and
 * clears the holder from pendingRemovals.
 */
package g.a.a.a.c.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.recyclerview.widget.RecyclerView

class RemoveAnimatorListener(
  val owner: ItemAnimator,
  val holder: RecyclerView.ViewHolder,
  val animator: ViewPropertyAnimator,
  val view: View
) : AnimatorListenerAdapter() {

  /**
   * Restores alpha and vertical translation so the view is whole when reused, then reports the end
   * and asks the owner to check whether all animations are done.
   */
  override fun onAnimationEnd(animator: Animator) {

    this.animator.setListener(null)
    view.alpha = 1.0f
    view.translationY = 0.0f
    owner.dispatchRemoveFinished(holder)
    owner.pendingRemovals.remove(holder)
    owner.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animator: Animator) {
    owner.dispatchRemoveStarting(holder)
  }
}
