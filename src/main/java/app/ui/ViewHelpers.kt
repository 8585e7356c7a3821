package app.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.screens.PerPixelSpeedScroller
import ads.interstitial.adapters.CoroutineUtils

/**
 * Visibility and fade helpers for views, shared by the gallery cells and screens.
 */

/** VISIBLE when [isVisible], else GONE. */
fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** Shows the view from alpha 0 and fades it in over [duration] ms. */
fun View.fadeIn(duration: Long = 300L) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).setListener(null).start()
}

/** Animates the background colour from [fromColor] to [toColor] (colour resources) over [duration] ms. */
fun View.animateColors(@ColorRes fromColor: Int, @ColorRes toColor: Int, duration: Long = 300L) {
    ValueAnimator.ofObject(
        ArgbEvaluator(),
        ContextCompat.getColor(context, fromColor),
        ContextCompat.getColor(context, toColor)
    ).apply {
        this.duration = duration
        addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
    }.start()
}

/** Inflates [layoutRes] with this group as the parent, not attached unless [attachToRoot]. */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/** The view's bounds in window coordinates. */
fun View.toRect(): Rect = CoroutineUtils.getViewRect(this)

/** Smooth-scrolls to [position] at [speedFactor] ms per inch (see PerPixelSpeedScroller). */
fun RecyclerView.smoothScrollTo(position: Int, speedFactor: Float) {
    val scroller = PerPixelSpeedScroller(this, speedFactor, context)
    scroller.targetPosition = position
    layoutManager?.startSmoothScroll(scroller)
}
