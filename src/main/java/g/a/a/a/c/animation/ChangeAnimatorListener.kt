/*
 * Listener for one item's change animation that reports start and end for the new holder to its
 * ItemAnimator and clears that holder from pendingChanges.
 */
package g.a.a.a.c.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class ChangeAnimatorListener(
  val owner : ItemAnimator,
  val holder: ItemAnimator.ItemViewHolder,
  val animator: ViewPropertyAnimator,
  val view: View
) : AnimatorListenerAdapter() {

  /**
   * Resets alpha and translation so the view starts clean when reused, then removes the holder
   * before the owner checks whether every animation has finished.
   */
  override fun onAnimationEnd(animator: Animator) {
    this.animator.setListener(null)
    view.alpha = 1.0f
    view.translationX = 0.0f
    view.translationY = 0.0f
    owner.dispatchChangeFinished(holder.newHolder, false)
    owner.pendingChanges.remove(holder.newHolder)
    owner.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animator: Animator) {
    owner.dispatchChangeStarting(holder.newHolder, false)
  }
}
