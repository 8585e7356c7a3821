/*
 * Listener for one item's move animation that reports start and end to its ItemAnimator, clears
 * the holder from pendingMoves and resets translation on cancel.
 */
package g.a.a.a.c.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.recyclerview.widget.RecyclerView

class MoveAnimatorListener(
  val owner : ItemAnimator,
  val holder: RecyclerView.ViewHolder,
  val deltaX: Int,
  val view: View,
  val deltaY : Int,
  val animator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {

  /**
   * Resets only the axes that moved; the end callback that follows a cancel still does the
   * bookkeeping.
   */
  override fun onAnimationCancel(animator: Animator) {
    if (deltaX != 0) {
      view.translationX = 0.0f
    }
    if (deltaY != 0) {
      view.translationY = 0.0f
    }
  }

  /**
   * Clears the listener first so the view's shared ViewPropertyAnimator does not call back here
   * during its next animation.
   */
  override fun onAnimationEnd(animator1: Animator) {
    animator.setListener(null)
    owner.dispatchMoveFinished(holder)
    owner.pendingMoves.remove(holder)
    owner.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animator: Animator) {
    owner.dispatchMoveStarting(holder)
  }
}
