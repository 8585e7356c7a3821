/*
 * Keeps this layout's own margins at least as large as the cutout rectangle on each edge, with the
 * margins it had before any cutout adjustment kept as per-edge minimums. Setting any minimum, new
 * window insets, attaching and resizing all rerun applyCutoutMargins. The minimums are reloaded
 * from the layout params on the first attach, because the parent has not assigned them during
 * construction.
 */
package com.garvolor.common.ui.view.cutout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import cutoutres.CutoutStyleable
import kotlin.properties.Delegates
import viewext.getCutoutRect

/**
 * A custom FrameLayout that applies cutout-based margins to itself.
 */
class CutoutFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Safely get the initial margin from LayoutParams for each edge; margins set in XML are
    // read again on the first attach, once the parent has assigned the params
    var minMarginLeft: Int by Delegates.observable(
        initialValue = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
    ) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Only a real change triggers a recalculation, so assigning the same value again does
            // no layout work.
            applyCutoutMargins()
        }
    }

    var minMarginRight: Int by Delegates.observable(
        initialValue = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
    ) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            applyCutoutMargins()
        }
    }

    var minMarginTop: Int by Delegates.observable(
        initialValue = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    ) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            applyCutoutMargins()
        }
    }

    var minMarginBottom: Int by Delegates.observable(
        initialValue = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    ) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            applyCutoutMargins()
        }
    }

    private val cutoutMode: Int
    private val cutoutEdges: Int
    /**
     * Limits the minimum reload to the first attach, so margins already enlarged by the cutout are
     * not taken as new minimums on a later reattach.
     */
    private var initialMarginsRead = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, CutoutStyleable.cutoutFrameLayout)
        cutoutMode = typedArray.getInt(1, -1)
        cutoutEdges = typedArray.getInt(0, -1)
        typedArray.recycle()
    }

    /**
     * Applies the cutout rectangle of the view to its margins.
     */
    private fun applyCutoutMargins() {
        val cutoutRect = getCutoutRect(cutoutEdges, cutoutMode)

        // The minimum, not the current margin, is the base: with a minimum of 16 and a cutout top
        // of 80 the top margin becomes 80, and when the cutout top drops to 0 it returns to 16.
        val newLeftMargin = maxOf(minMarginLeft, cutoutRect.left)
        val newTopMargin = maxOf(minMarginTop, cutoutRect.top)
        val newRightMargin = maxOf(minMarginRight, cutoutRect.right)
        val newBottomMargin = maxOf(minMarginBottom, cutoutRect.bottom)

        // Requires the parent to supply MarginLayoutParams.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        if (params.leftMargin != newLeftMargin ||
            params.topMargin != newTopMargin ||
            params.rightMargin != newRightMargin ||
            params.bottomMargin != newBottomMargin) {

            params.setMargins(newLeftMargin, newTopMargin, newRightMargin, newBottomMargin)
            // Reassigning layoutParams requests a new layout, so the inequality check above avoids
            // a layout pass on every call, including those from onSizeChanged.
            layoutParams = params
        }
    }

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        applyCutoutMargins()
        return super.onApplyWindowInsets(insets)
    }

    override fun onAttachedToWindow() {
        if (!initialMarginsRead) {
            initialMarginsRead = true
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // All four margins are copied before any minimum is set, because each setter can
                // run applyCutoutMargins, which rewrites these same params; reading them later
                // could take a cutout-enlarged margin as a minimum.
                val left = it.leftMargin
                val top = it.topMargin
                val right = it.rightMargin
                val bottom = it.bottomMargin
                minMarginLeft = left
                minMarginTop = top
                minMarginRight = right
                minMarginBottom = bottom
            }
        }
        applyCutoutMargins()
        super.onAttachedToWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        applyCutoutMargins()
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
