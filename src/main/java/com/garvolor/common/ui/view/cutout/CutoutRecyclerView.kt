package com.garvolor.common.ui.view.cutout

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.recyclerview.widget.RecyclerView
import cutoutres.CutoutStyleable
import viewext.getCutoutRect

/**
 * A custom RecyclerView that applies cutout-based padding to prevent
 * its content from being hidden behind device cutouts.
 *
 * This view adjusts its padding when window insets change, when it is
 * attached and when its size changes. It supports configuring which edges
 * should have cutout padding applied.
 */
class CutoutRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // The mode passed to the cutout rectangle lookup.
    private val cutoutMode: Int

    // The edges on which to apply the padding.
    private val cutoutEdges: Int

    // The original padding values from the XML layout, used as a base.
    private val basePaddingStart: Int
    private val basePaddingEnd: Int
    private val basePaddingTop: Int
    private val basePaddingBottom: Int

    init {
        // Read custom attributes from the XML.
        val typedArray = context.obtainStyledAttributes(attrs, CutoutStyleable.cutoutRecyclerView)
        cutoutMode = typedArray.getInt(1, -1)
        // The default of -1 sets every bit, so with no edges attribute all four edges get cutout
        // padding.
        cutoutEdges = typedArray.getInt(0, -1)
        typedArray.recycle()

        // Let content and children draw into the padded area.
        clipToPadding = false
        clipChildren = false

        // Store the original padding from the layout file.
        basePaddingStart = paddingStart
        // Base padding is captured once, before any cutout padding, so repeated applies never
        // stack insets onto earlier ones.
        basePaddingEnd = paddingEnd
        basePaddingTop = paddingTop
        basePaddingBottom = paddingBottom
    }

    /**
     * Calculates the cutout insets and applies them as padding to the RecyclerView,
     * adding them to the original padding from the XML.
     */
    private fun applyCutoutPadding() {
        // Insets are added to the XML padding: a base of 8 plus a top inset of 24 gives 32. Edges
        // 5 (bits 1 and 4) pads only left and right.
        val cutoutRect = getCutoutRect(cutoutMode)

        // Calculate insets based on which edges are configured for cutout handling
        // (bit 1: left, bit 2: top, bit 4: right, bit 8: bottom).
        val startInset = if ((cutoutEdges and 1) == 1) cutoutRect.left else 0
        val topInset = if ((cutoutEdges and 2) == 2) cutoutRect.top else 0
        val endInset = if ((cutoutEdges and 4) == 4) cutoutRect.right else 0
        val bottomInset = if ((cutoutEdges and 8) == 8) cutoutRect.bottom else 0

        // Apply the calculated padding by adding to the original values.
        setPadding(
            basePaddingStart + startInset, basePaddingTop + topInset, basePaddingEnd + endInset,
            basePaddingBottom + bottomInset
        )
    }

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        applyCutoutPadding()
        // Let the superclass handle the other insets.
        return super.onApplyWindowInsets(insets)
    }

    override fun onAttachedToWindow() {
        // Apply padding when the view is initially attached to the window.
        applyCutoutPadding()
        super.onAttachedToWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Re-apply padding if the view's size changes.
        applyCutoutPadding()
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
