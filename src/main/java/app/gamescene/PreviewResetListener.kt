/*
 * Animator listener that acts only when an animation ends. It puts the preview image back to the
 * stored scale and translations and sets its alpha to zero, so the preview is positioned but
 * invisible.
 */
package app.gamescene

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import app.init.ViewIds

class PreviewResetListener(
    private val rootView: View,
    private val scale: Float,
    private val transitionY: Float,
    private val transitionX: Float
) : Animator.AnimatorListener {

    /**
     * cancel() also leads to this call after onAnimationCancel, so a cancelled animation still
     * resets the preview unless the listener was removed first.
     */
    override fun onAnimationEnd(animation: Animator) {
        val preview = rootView.findViewById<ImageView>(ViewIds.gameScenePreview)
        if (preview != null) {
            preview.scaleX = scale
            preview.scaleY = scale
            preview.translationY = transitionY
            preview.translationX = transitionX
            preview.alpha = 0f
        }
    }

    /**
     * Start, cancel and repeat need no work; all the reset happens at end.
     */
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
