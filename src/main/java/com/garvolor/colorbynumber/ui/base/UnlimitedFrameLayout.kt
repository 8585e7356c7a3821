/*
 * Measures every child without a parent limit and sizes itself to the widest and the tallest child
 * plus padding, ignoring its own measure specs; minimum width and height still apply.
 */
package com.garvolor.colorbynumber.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.max
import com.garvolor.common.ui.DisplayUtils

/**
 * The FrameLayout with unrestricted measurement mode, thus measuring child views by their preferred
 * size (or continuing measurement if match parent).
 */
class UnlimitedFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A parent spec of 0 is UNSPECIFIED with size 0, so a fixed dp size becomes EXACTLY while
        // match_parent and wrap_content become UNSPECIFIED. The sequence is lazy, so children are
        // measured each time a maxByOrNull below walks it.
        val zones = children.map {
            val widthSpec = ViewGroup.getChildMeasureSpec(
                UNSET_VALUE,
                0,
                it.layoutParams.width
            )
            val heightSpec = ViewGroup.getChildMeasureSpec(
                UNSET_VALUE,
                0,
                it.layoutParams.height
            )
            it.measure(widthSpec, heightSpec)

            it.measuredWidth to it.measuredHeight
        }

        // With no children this is null and falls back to 0, while the layout editor gets at least
        // 300dp.
        val measureWidth = zones.maxByOrNull { it.first }?.first.let {
            if (isInEditMode)
                max(it ?: UNSET_VALUE, DisplayUtils.dpToPx(context, 300))
            else
                it
        } ?: UNSET_VALUE

        val measureHeight = zones.maxByOrNull { it.second }?.second.let {
            if (isInEditMode)
                max(it ?: UNSET_VALUE, DisplayUtils.dpToPx(context, 300))
            else
                it
        } ?: UNSET_VALUE;

        val extraWidth = paddingLeft + paddingRight
        val extraHeight = paddingTop + paddingBottom
        // For example, children 120px and 80px wide with 8px padding on each side give 136px,
        // unless minimumWidth is larger.
        val width = max(measureWidth + extraWidth, minimumWidth)
        val height = max(measureHeight + extraHeight, minimumHeight)
        setMeasuredDimension(width, height)
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
