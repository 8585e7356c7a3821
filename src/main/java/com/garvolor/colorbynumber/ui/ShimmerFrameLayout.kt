/*
 * A FrameLayout that draws a ShimmerDrawable on top of its children, with the drawable configured
 * from styled attributes at construction. The drawable's bounds track the layout's size on each
 * layout pass, and it draws only while its shimmer is started. Attaching to a window calls
 * maybeStartShimmer on the drawable and detaching always stops it; startShimmer and stopShimmer
 * control it directly.
 */
package com.garvolor.colorbynumber.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import res.Styleable

import shimmer.ShimmerDrawable
import shimmer.ShimmerPlayMode

class ShimmerFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val mShimmer: ShimmerDrawable

    init {
        mShimmer = ShimmerDrawable(Paint())

        setWillNotDraw(false)

        // With this view as callback, the drawable's own invalidations reach this view, which
        // accepts them because verifyDrawable recognizes the drawable.
        mShimmer.callback = this

        // Each getter below falls back to the drawable's current value when the attribute is not
        // set.
        val a = context.obtainStyledAttributes(attrs, Styleable.shimmerFrameLayout, 0, 0)

        mShimmer.isAutoPlay = a.getBoolean(0, mShimmer.isAutoPlay)
        if (a.hasValue(4)) {
            val playMode = a.getInt(4, 0)
            // The stored int must equal an enum ordinal; first throws NoSuchElementException if
            // none matches.
            mShimmer.playMode = ShimmerPlayMode.entries
                    .first { it.ordinal == playMode }
        }
        if (a.hasValue(3)) {
            // -1 marks a missing resource, in which case the mask is left unchanged.
            val maskId = a.getResourceId(3, -1)
            if (maskId != -1) {
                val drawable = ContextCompat.getDrawable(context, maskId)
                mShimmer.setMask(drawable)
            }
        }
        mShimmer.animationDuration =
            a.getInt(1, mShimmer.animationDuration)
        mShimmer.animationRepeatDelay =
                a.getInt(5, mShimmer.animationRepeatDelay)
        mShimmer.lineTilt = a.getFloat(6, mShimmer.lineTilt)
        mShimmer.lineWidth = a.getDimension(2, mShimmer.lineWidth)
        a.recycle()

        mShimmer.update()
    }

    /**
     * Check if animation is currently running.
     *
     * @return True if the animation has been started.
     */
    val isShimmerStarted: Boolean
        get() = mShimmer.isShimmerStarted

    override fun verifyDrawable(who: Drawable): Boolean {
        // Compares by identity, so only this exact drawable instance is accepted.
        return super.verifyDrawable(who) || who === mShimmer
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mShimmer.maybeStartShimmer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val w = width
        val h = height
        // Bounds are in local coordinates, covering the whole layout from its own top-left corner.
        mShimmer.setBounds(0, 0, w, h)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawing after super.dispatchDraw places the shimmer over the children.
        if (isShimmerStarted) {
            mShimmer.draw(canvas)
        }
    }

    /**
     * Start the shimmer animation.
     */
    fun startShimmer() {
        mShimmer.startShimmer()
    }

    /**
     * Stop the shimmer animation.
     */
    fun stopShimmer() {
        mShimmer.stopShimmer()
    }
}
