/*
 * Per-frame listener that reads four named animated values and applies them to the preview image:
 * its uniform scale, both translations and its alpha.
 */
package app.gamescene

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import app.init.ViewIds

class PreviewTransformListener(
    private val root: View,
    private val transition: Float,
    transitionX: Float,
    transitionY: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The scale runs opposite to the animated value. For example, with transition 1.5, an
        // animated 1.0 gives 1.5 and an animated 1.5 gives 1.0.
        val scale = transition - (animation.getAnimatedValue("scale") as Float) + 1
        // The animator must provide Float values named exactly "scale", "transitionY",
        // "transitionX" and "alpha", or these casts fail.
        val translationY = animation.getAnimatedValue("transitionY") as Float
        val translationX = animation.getAnimatedValue("transitionX") as Float
        val alpha = animation.getAnimatedValue("alpha") as Float
        // The preview is looked up again on every frame, and the frame is skipped when it is
        // absent.
        val preview = root.findViewById<ImageView>(ViewIds.gameScenePreview)
        if (preview != null) {
            preview.scaleX = scale
            preview.scaleY = scale
            preview.translationY = translationY
            preview.translationX = translationX
            preview.alpha = alpha
        }
    }
}
