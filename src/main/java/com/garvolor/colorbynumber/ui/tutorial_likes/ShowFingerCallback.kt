package com.garvolor.colorbynumber.ui.tutorial_likes

import android.animation.TimeInterpolator
import androidx.core.animation.doOnEnd
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesFragmentInteractor
import com.garvolor.colorbynumber.oilpainting.databinding.TutorialLikesLayoutBinding
import com.garvolor.colorbynumber.ui.core.alpha
import com.garvolor.colorbynumber.ui.core.delayAnimation
import com.garvolor.colorbynumber.ui.core.playSequentially
import com.garvolor.colorbynumber.ui.core.playTogether
import com.garvolor.colorbynumber.ui.core.scale

/**
 * The finger's press, run once the finger is down on the picture: the two circles under it swell
 * from the finger's [scale] to twice that and fade, the second half a wave later, for the long
 * press's time (the interactor's long-press time-out); then [repeats] more presses.
 */
class ShowFingerCallback(
    private val fragment: TutorialLikesFragment,
    private val binding: TutorialLikesLayoutBinding,
    private val scale: Float,
    private val interpolator: TimeInterpolator,
    private val repeats: Int,
) : () -> Unit {

    override fun invoke() {
        // Not started once the view is gone.
        if (fragment.view == null) return
        val press = TutorialLikesFragmentInteractor.longPressTimeOut.milliseconds.value
        val waveMs = press / 2
        val pulse = playTogether(
            wave(binding.circleAnimate1, waveMs),
            playSequentially(delayAnimation(waveMs / 2), wave(binding.circleAnimate2, waveMs)),
        )
        if (repeats > 0) {
            pulse.doOnEnd { ShowFingerCallback(fragment, binding, scale, interpolator, repeats - 1).invoke() }
        }
        pulse.start()
    }

    private fun wave(circle: android.view.View, duration: Long) = playTogether(
        alpha(circle, floatArrayOf(1f, 0f), duration, interpolator),
        scale(circle, floatArrayOf(scale, scale * 2f), duration, interpolator),
    )
}
