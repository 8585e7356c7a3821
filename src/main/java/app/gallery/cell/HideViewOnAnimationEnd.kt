/*
 * Animator listener that hides the given view with setVisible(false) when the animation ends. This
 * also happens after a cancel, since Android calls onAnimationEnd in that case too.
 */
package app.gallery.cell

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.setVisible

internal class HideViewOnAnimationEnd(
    private val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.setVisible(isVisible = false)
    }
}
