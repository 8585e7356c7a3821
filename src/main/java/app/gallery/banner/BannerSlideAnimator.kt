/*
 * Every public method funnels into slide; slideIn and animateTranslationY pass the default no-op
 * end action, so only slideOut and direct slide calls can react to completion.
 */
package app.gallery.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Slides a banner (or one of its children) vertically between two translations, for the rotating
 * gallery banners; doOnEnd runs once the slide has finished.
 */
class BannerSlideAnimator {

    fun slide(view: View?, translationStartY: Float, translationEndY: Float, duration: Long, doOnEnd: () -> Unit = {}) {
        // A null view skips the whole slide, and doOnEnd is then never called.
        view ?: return
        // Jumping to the start first makes each slide begin from translationStartY even if an
        // earlier animation left the view elsewhere.
        view.translationY = translationStartY
        view.animate()
            .translationY(translationEndY)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    doOnEnd()
                }
            })
            .start()
    }

    fun slideOut(view: View?, translationStartY: Float, translationEndY: Float, duration: Long, doOnEnd: () -> Unit) =
        slide(view, translationStartY, translationEndY, duration, doOnEnd)

    fun slideIn(view: View?, translationStartY: Float, translationEndY: Float, duration: Long) =
        slide(view, translationStartY, translationEndY, duration)

    fun animateTranslationY(view: View?, translationStartY: Float, translationEndY: Float, duration: Long) =
        slide(view, translationStartY, translationEndY, duration)
}
