package com.garvolor.colorbynumber.ui.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnStart
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/*
 * Small animator builders the popups compose their entrance animations from. Each returns an
 * unstarted animator; the caller starts the outermost one.
 */

/** Fades [view] through [values] over [duration] ms. */
fun alpha(view: View, values: FloatArray, duration: Long, interpolator: TimeInterpolator): Animator =
    ObjectAnimator.ofFloat(view, View.ALPHA, *values).apply {
        this.duration = duration
        this.interpolator = interpolator
    }

/** Scales [view] (both axes) through [values] over [duration] ms. */
fun scale(view: View, values: FloatArray, duration: Long, interpolator: TimeInterpolator): Animator =
    AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, *values),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, *values),
        )
        this.duration = duration
        this.interpolator = interpolator
    }

/** Runs [animators] one after another. */
fun playSequentially(vararg animators: Animator): Animator =
    AnimatorSet().apply { playSequentially(*animators) }

/** Runs [animators] at the same time. */
fun playTogether(vararg animators: Animator): Animator =
    AnimatorSet().apply { playTogether(*animators) }

/** Does nothing for [delay] ms: a pause inside a sequence. */
fun delayAnimation(delay: Long): Animator =
    ValueAnimator.ofFloat(0f, 1f).setDuration(delay)

/** Runs [action] once, when it is reached in a sequence or group. */
fun oneShot(action: () -> Unit): Animator =
    ValueAnimator.ofFloat(0f, 1f).setDuration(0L).apply { doOnStart { action() } }

/** Runs [action] when this animator starts; returns this animator. */
fun Animator.doOnStartChained(action: () -> Unit): Animator = apply { doOnStart { action() } }

/** Sets both scale axes of this view. */
fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

/** Ease-in-out: slow at both ends, fastest in the middle. */
class Easing : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = input * input * (3f - 2f * input)
}

/** Turns this view round and round until [owner] is destroyed. */
fun View.launchGlowForeverRotateAnimation(owner: LifecycleOwner) {
    val animator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
        duration = GLOW_TURN_MS
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
    }
    animator.cancelOnDestroy(owner)
    animator.start()
}

/**
 * Fades each of [particles] in and out over and over until [owner] is destroyed, each one
 * starting [particleDelayNs] after the one before.
 */
fun View.launchParticlesForeverAppearsAnimation(owner: LifecycleOwner, particles: List<View>, particleDelayNs: Long) {
    val delayMs = TimeUnit.NANOSECONDS.toMillis(particleDelayNs)
    particles.forEachIndexed { index, particle ->
        particle.alpha = 0f
        val animator = ObjectAnimator.ofFloat(particle, View.ALPHA, 0f, 1f, 0f).apply {
            duration = PARTICLE_MS
            startDelay = delayMs * index
            repeatCount = ValueAnimator.INFINITE
        }
        animator.cancelOnDestroy(owner)
        animator.start()
    }
}

private fun Animator.cancelOnDestroy(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            cancel()
        }
    })
}

private const val GLOW_TURN_MS = 8_000L
private const val PARTICLE_MS = 1_200L

/**
 * Springs [view] to full opacity and size from where it stands, pushed off with [startVelocity]
 * (at rest it bounces: the scale overshoots 1 and settles); [stiffness] sets how fast the scale
 * settles. Starts at once and is not awaited.
 */
fun animateScaleFadeIn(view: View, startVelocity: Float = 4f, stiffness: Float = 100f) {
    SpringAnimation(view, DynamicAnimation.ALPHA, 1f).setStartVelocity(startVelocity).apply { spring.dampingRatio = 1f }.start()
    for (property in listOf(DynamicAnimation.SCALE_X, DynamicAnimation.SCALE_Y)) {
        SpringAnimation(view, property, 1f).setStartVelocity(startVelocity).apply {
            spring.dampingRatio = 0.5f
            spring.stiffness = stiffness
        }.start()
    }
}

/**
 * Swings this view's rotation from 0 to [endAngle] and back, [repeatCount] more swings after the
 * first, each taking [duration] ms (an odd count of swings in all ends at [endAngle]);
 * [updateListener] hears each frame's fraction of the swing and angle. Cancelled when [lifecycleOwner]
 * is destroyed.
 */
fun View.cyclicRotateTo(
    lifecycleOwner: LifecycleOwner,
    endAngle: Float,
    duration: Long,
    repeatCount: Int,
    updateListener: (fraction: Float, angle: Float) -> Unit,
) {
    val animator = ValueAnimator.ofFloat(0f, endAngle).apply {
        this.duration = duration
        this.repeatCount = repeatCount
        repeatMode = ValueAnimator.REVERSE
        addUpdateListener {
            val angle = it.animatedValue as Float
            rotation = angle
            updateListener(it.animatedFraction, angle)
        }
    }
    animator.cancelOnDestroy(lifecycleOwner)
    animator.start()
}

/** Turns [view] through the rotation [values] (degrees) over [duration] ms. */
fun rotate(view: View, values: FloatArray, duration: Long, interpolator: TimeInterpolator): Animator =
    ObjectAnimator.ofFloat(view, View.ROTATION, *values).apply {
        this.duration = duration
        this.interpolator = interpolator
    }

/**
 * Fades [view] to [target] over [duration] ms; a view already at [target] is skipped (the
 * animator then does nothing and takes no time).
 */
fun alphaOrSkip(view: View, target: Float, duration: Long, interpolator: TimeInterpolator): Animator =
    if (view.alpha == target) delayAnimation(0L) else alpha(view, floatArrayOf(target), duration, interpolator)

/** Stops what [view] is animating by itself (its view property and legacy animations). */
fun clearAction(view: View) {
    view.animate().cancel()
    view.clearAnimation()
}
